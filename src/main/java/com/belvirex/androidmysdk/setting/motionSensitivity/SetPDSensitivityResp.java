/*
 * Holds one integer result value beside the response fields.
 */
package com.belvirex.androidmysdk.setting.motionSensitivity;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetPDSensitivityResp extends PublicMqttRespBean {
  public int value;
}
