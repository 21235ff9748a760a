package com.belvirex.androidmysdk.setting.autoTrack;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

/**
 * Describe :  自动跟踪设置
 */
public class AutoTrackResp extends PublicMqttRespBean {
  /**
   * 0:自动跟踪功能关闭
   * 1:自动跟踪功能开
   */
  public int value;
}
