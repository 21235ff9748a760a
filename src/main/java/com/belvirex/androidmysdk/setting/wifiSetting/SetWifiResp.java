/*
 * Response holder with the same three fields as PublicMqttSetWifiBean (enctype, password and
 * ssid). It extends PublicMqttRespBean instead, so the two are separate types and values must be
 * copied field by field between them.
 */
package com.belvirex.androidmysdk.setting.wifiSetting;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetWifiResp extends PublicMqttRespBean {

    /**
     * enctype : 3
     * password :
     * ssid : ssid
     */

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
