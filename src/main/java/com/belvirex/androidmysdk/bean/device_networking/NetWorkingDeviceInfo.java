/*
 * Pairs a deviceId with a deviceSk string; both start null and are only stored and returned by
 * accessors that check nothing.
 */
package com.belvirex.androidmysdk.bean.device_networking;

/**
 * description： 设备信息
 */

public class NetWorkingDeviceInfo {
    private String deviceId;
    private String deviceSk;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSk() {
        return deviceSk;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSk(String deviceSk) {
        this.deviceSk = deviceSk;
    }
}
