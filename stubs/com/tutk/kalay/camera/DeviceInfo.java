// A stand-in for the TUTK Kalay sample's DeviceInfo: one device of the list.
package com.tutk.kalay.camera;

public class DeviceInfo {
    public String UID;
    public String NickName;
    public String View_Account;
    public String View_Password;
    public int ChannelIndex;
    public boolean Online;
}
