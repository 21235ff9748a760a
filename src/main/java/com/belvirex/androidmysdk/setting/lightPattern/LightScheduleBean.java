/*
 * Describes one time window as start and stop strings plus a list of weekday numbers; nothing here
 * parses or validates them.
 */
package com.belvirex.androidmysdk.setting.lightPattern;

import java.util.List;

public class LightScheduleBean {
  private String start_time;
  private String stop_time;
  /**
   * The getter returns this same list reference, so a caller that changes it changes the bean.
   */
  private List<Integer> week;

  public String getStart_time() {
    return start_time;
  }

  public String getStop_time() {
    return stop_time;
  }

  public List<Integer> getWeek() {
    return week;
  }

  public void setStart_time(String start_time) {
    this.start_time = start_time;
  }

  public void setStop_time(String stop_time) {
    this.stop_time = stop_time;
  }

  public void setWeek(List<Integer> week) {
    this.week = week;
  }
}
