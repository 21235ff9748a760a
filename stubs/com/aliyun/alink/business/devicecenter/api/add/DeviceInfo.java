// Stand-in for the Aliyun IoT SDK: a device found while adding devices.
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo extends LKDeviceInfo {
}
