/*
 * Holds one picture orientation code beside the fields of PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.flipMirror;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class FlipMirrorResp extends PublicMqttRespBean {

  /**
   * 0：画面正常
   * 1：画面镜像
   * 2：画面翻转
   */
  public int value;
}
