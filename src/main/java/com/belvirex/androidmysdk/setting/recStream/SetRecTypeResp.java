package com.belvirex.androidmysdk.setting.recStream;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Reply to the record type setting: the type now used.
 */
public class SetRecTypeResp extends PublicMqttRespBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
