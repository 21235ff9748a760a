/*
 * Holds an access point SSID, a device id and a password for a local connection, each exposed by a
 * getter; being Serializable, it can be passed as one value.
 */
package com.belvirex.common.bean.local_connect;

import java.io.Serializable;

/**
 * Bean
 */
public class LocalConnectData implements Serializable {
    private String ssid;
    private String deviceId;
    private String password;

    public LocalConnectData(String ssid, String deviceId, String password) {
    }

    public LocalConnectData() {
    }

    public String getSsid() {
        return ssid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

}
