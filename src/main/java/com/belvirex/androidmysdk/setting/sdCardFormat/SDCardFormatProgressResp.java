package com.belvirex.androidmysdk.setting.sdCardFormat;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Progress of an SD card format in percent.
 */
public class SDCardFormatProgressResp extends PublicMqttRespBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
