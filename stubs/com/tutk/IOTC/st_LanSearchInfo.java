// A stand-in for the TUTK SDK's st_LanSearchInfo: one device found on the LAN.
package com.tutk.IOTC;

public class st_LanSearchInfo {
    public byte[] UID = new byte[21];
    public byte[] IP = new byte[47];
    public int port;
}
