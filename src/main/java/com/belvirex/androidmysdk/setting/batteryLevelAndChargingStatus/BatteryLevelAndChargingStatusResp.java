/*
 * Holds a battery capacity and a charging-status code beside the fields of PublicMqttRespBean,
 * through plain accessors.
 */
package com.belvirex.androidmysdk.setting.batteryLevelAndChargingStatus;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class BatteryLevelAndChargingStatusResp extends PublicMqttRespBean {
  private int capacity;
  /**
   * Stays 0 when unset, which reads the same as the port-disconnected code.
   */
  private int chargingStatus; //0:充电接口断开 1:后台充电中 2:后台充电已满 3:后台插入但是充电异常断开

  public int getCapacity() {
    return capacity;
  }

  public int getChargingStatus() {
    return chargingStatus;
  }

  public void setCapacity(int capacity) {
    this.capacity = capacity;
  }

  public void setChargingStatus(int chargingStatus) {
    this.chargingStatus = chargingStatus;
  }
}
