/*
 * Adds a single LightScheduleBean to the fields of PublicMqttBean; it stays null until the setter
 * is called.
 */
package com.belvirex.androidmysdk.setting.lightPattern;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class PublicMqttLightPatternTimeBean extends PublicMqttBean {
  private LightScheduleBean light_schedule;

  public LightScheduleBean getLight_schedule() {
    return light_schedule;
  }

  public void setLight_schedule(LightScheduleBean light_schedule) {
    this.light_schedule = light_schedule;
  }
}
