/*
 * Holds one public integer value, with no accessors, beside the response fields.
 */
package com.belvirex.androidmysdk.setting.motionType;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetMotionTypeResp extends PublicMqttRespBean {
  public int value;
}
