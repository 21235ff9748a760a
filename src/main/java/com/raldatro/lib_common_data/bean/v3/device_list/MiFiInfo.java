/*
 * Holder for a MiFi hotspot's ssid, password and status, each with a plain getter and setter.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * MiFi 信息
 */
public class MiFiInfo implements Serializable {
    private String ssid;
    private String password;
    /**
     * Int defaulting to 0, so an absent status reads as 0.
     */
    private int status;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
