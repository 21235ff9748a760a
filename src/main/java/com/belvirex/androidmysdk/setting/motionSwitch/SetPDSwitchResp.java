/*
 * Holds one result code; left unset it reads 0, the parameter-error code.
 */
package com.belvirex.androidmysdk.setting.motionSwitch;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetPDSwitchResp extends PublicMqttRespBean {

  /**
   * 0:参数错误;1:成功;
   */
  public int value;
}
