/*
 * Holds an SSID and a 5 GHz flag, both set once in the constructor; the getter for the flag is
 * named isIs5G.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * 手机当前连接的Wi-Fi：名称和是否5G频段（设备只支持2.4G）。
 */
public class WifiListBean implements Serializable {

    private String ssid;
    private boolean is5G;

    public WifiListBean(String ssid, boolean is5G) {
        this.ssid = ssid;
        this.is5G = is5G;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isIs5G() {
        return is5G;
    }
}
