/*
 * Holds one integer result value beside the response fields.
 */
package com.belvirex.androidmysdk.setting.motionArea;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetPDAreaResp extends PublicMqttRespBean {

  public int value;
}
