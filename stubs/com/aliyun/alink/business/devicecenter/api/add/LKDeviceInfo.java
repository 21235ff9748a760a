// Stand-in for the Aliyun IoT SDK: the identity of a found device.
package com.aliyun.alink.business.devicecenter.api.add;

public class LKDeviceInfo {
    public String productKey;
    public String deviceName;
}
