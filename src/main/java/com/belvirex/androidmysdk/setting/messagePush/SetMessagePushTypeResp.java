/*
 * Carries the push-type code beside the fields of PublicMqttRespBean; the field is public, so it
 * can be read directly as well as through its accessors.
 */
package com.belvirex.androidmysdk.setting.messagePush;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetMessagePushTypeResp extends PublicMqttRespBean {

  /**
   * 推送消息的类型
   * 3：   和终端重新绑定一次即可只推报警消息
   * 5:   和终端重新绑定一次即可只推非报警消息
   * 9：   和终端重新绑定一次即可推送报警和非报警消息
   */
  public int push_alarm_type;

  public int getPush_alarm_type() {
    return push_alarm_type;
  }

  public void setPush_alarm_type(int push_alarm_type) {
    this.push_alarm_type = push_alarm_type;
  }
}
