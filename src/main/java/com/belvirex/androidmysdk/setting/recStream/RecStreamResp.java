package com.belvirex.androidmysdk.setting.recStream;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Reply to the record stream (definition) setting: the stream now used.
 */
public class RecStreamResp extends PublicMqttRespBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
