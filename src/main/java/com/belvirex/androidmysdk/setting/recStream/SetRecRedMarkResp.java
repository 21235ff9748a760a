package com.belvirex.androidmysdk.setting.recStream;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Reply to the red-mark (alarm mark) setting of recordings: the value now used.
 */
public class SetRecRedMarkResp extends PublicMqttRespBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
