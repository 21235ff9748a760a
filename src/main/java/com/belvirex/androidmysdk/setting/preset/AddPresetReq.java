package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

/**
 * Adds a preset at the current PTZ position under a name.
 */
public class AddPresetReq extends PublicMqttBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
