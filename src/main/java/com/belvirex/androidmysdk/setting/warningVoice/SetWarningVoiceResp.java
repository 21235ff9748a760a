/*
 * Response holder that exposes one public int value, which defaults to 0.
 */
package com.belvirex.androidmysdk.setting.warningVoice;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetWarningVoiceResp extends PublicMqttRespBean {

    public int value;

}
