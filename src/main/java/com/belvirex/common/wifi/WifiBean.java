package com.belvirex.common.wifi;

import java.io.Serializable;

/**
 * Wi-Fi name and password given to a device being added.
 */
public class WifiBean implements Serializable {
    private String ssid;
    private String pwd;

    public WifiBean(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPwd() {
        return pwd;
    }
}
