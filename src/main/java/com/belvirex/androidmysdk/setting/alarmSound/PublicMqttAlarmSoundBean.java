/*
 * Adds an alarm volume and a listening-test code to the fields of PublicMqttBean. Both are set and
 * read through plain accessors, with no range checks.
 */
package com.belvirex.androidmysdk.setting.alarmSound;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class PublicMqttAlarmSoundBean extends PublicMqttBean {
  private int alarm_volume;
  /**
   * Stays 0 until set, and 0 is neither of the two listed codes.
   */
  private int listening_test; //1:设备播放测试音频 2:设备停止播放测试音频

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
