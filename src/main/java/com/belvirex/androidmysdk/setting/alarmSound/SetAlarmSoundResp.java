/*
 * Holds the alarm volume and listening-test code that come back in a reply, beside the fields of
 * PublicMqttRespBean, with no checks.
 */
package com.belvirex.androidmysdk.setting.alarmSound;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetAlarmSoundResp extends PublicMqttRespBean {

  /**
   * Both ints stay 0 unless set, so a zero cannot tell an absent value from a real zero volume.
   */
  private int alarm_volume;
  private int listening_test;

  public int getAlarm_volume() {
    return alarm_volume;
  }

  public int getListening_test() {
    return listening_test;
  }

  public void setAlarm_volume(int alarm_volume) {
    this.alarm_volume = alarm_volume;
  }

  public void setListening_test(int listening_test) {
    this.listening_test = listening_test;
  }
}
