/*
 * Request holder that adds three strings, md5, url_path and version, to PublicMqttBean's base
 * fields. Each is stored as given with no format check and stays null until set.
 */
package com.belvirex.androidmysdk.setting.updateFirmware;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class PublicMqttUpdateFirmwareBean extends PublicMqttBean {

    private String md5;
    private String url_path;
    private String version;

    public String getMd5() {
        return md5;
    }

    public String getUrl_path() {
        return url_path;
    }

    public String getVersion() {
        return version;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
