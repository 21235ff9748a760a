/*
 * Holds one LED state or decryption-failure code beside the response fields.
 */
package com.belvirex.androidmysdk.setting.ledStatus;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class LedStatusResp extends PublicMqttRespBean {

  /**
   * 0:Led状态为关闭
   * 1:Led状态为打开
   * 2:解密失败
   */
  public int value;
}
