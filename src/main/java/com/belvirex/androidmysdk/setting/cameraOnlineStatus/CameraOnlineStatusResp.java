package com.belvirex.androidmysdk.setting.cameraOnlineStatus;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Codes 2 to 5 report the outcome of a switch, not the current state.
 */
public class CameraOnlineStatusResp extends PublicMqttRespBean {

  /**
   * 0:此时不在线
   * 1:在线  (默认)
   * 2:切换为在线成功
   * 3:切换为在线失败
   * 4:切换为不在线成功
   * 5:切换为不在线失败
   */
  public int value;
}
