/*
 * Serializable value holding a Wi-Fi name, password and MAC, filled in one step by the only
 * constructor and changeable later through setters.
 */
package com.belvirex.androidmysdk.bean.device_networking;

import java.io.Serializable;

/**
 * description： 蓝牙配网-- wifi扫描结果信息
 */
public class WifiBean implements Serializable {
    private String wifiName;
    private String wifiPwd;
    private String mac;

    /**
     * With no no-argument constructor, an instance must be built with all three values, any of
     * which may be null since none is checked.
     */
    public WifiBean(String wifiName, String wifiPwd, String mac) {
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    @Override
    public String toString() {
        return "WifiBean{" +
                "wifiName='" + wifiName + '\'' +
                ", wifiPwd='" + wifiPwd + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
