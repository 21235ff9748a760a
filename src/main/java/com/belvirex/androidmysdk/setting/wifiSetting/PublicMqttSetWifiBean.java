/*
 * Request holder that adds enctype, password and ssid to PublicMqttBean's base fields. The setters
 * store values as given, enctype defaults to 0, and the two strings stay null until set.
 */
package com.belvirex.androidmysdk.setting.wifiSetting;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class PublicMqttSetWifiBean extends PublicMqttBean {

    private int enctype;
    private String password;
    private String ssid;

    public int getEnctype() {
        return enctype;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public void setEnctype(int enctype) {
        this.enctype = enctype;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

}
