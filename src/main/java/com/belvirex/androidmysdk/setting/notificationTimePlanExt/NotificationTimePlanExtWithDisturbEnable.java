/*
 * Carries a do-not-disturb switch and a per-weekday schedule on top of the fields of
 * PublicMqttBean. The schedule keeps a list of selected weekday numbers and seven separate lists
 * of time-range strings, one per day, so the ranges for a day sit in the field whose suffix
 * matches that day's number. Nothing here checks that the list and the fields agree, or parses the
 * ranges. Every accessor stores or returns the reference exactly as given.
 */
package com.belvirex.androidmysdk.setting.notificationTimePlanExt;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

import java.util.List;

public class NotificationTimePlanExtWithDisturbEnable extends PublicMqttBean {

  /**
   * Starts at 0, the off setting, so a new bean has the feature off until it is set.
   */
  private int msgpush_enable = 0;//0：关闭免打扰功能 1：开启免打扰功能

  /**
   * 根据星期标识推送免打扰时间
   */
  private NewmsgPushScheduleBean newmsg_push_schedule;

  public int getMsgpush_enable() {
    return msgpush_enable;
  }

  /**
   * Null until set, so callers must check it before reading any day.
   */
  public NewmsgPushScheduleBean getNewmsg_push_schedule() {
    return newmsg_push_schedule;
  }

  public void setMsgpush_enable(int msgpush_enable) {
    this.msgpush_enable = msgpush_enable;
  }

  public void setNewmsg_push_schedule(NewmsgPushScheduleBean newmsg_push_schedule) {
    this.newmsg_push_schedule = newmsg_push_schedule;
  }

  /**
   * Looking up a day by its number needs a switch over the seven getters, because each day's list
   * is a separate field rather than an indexed collection.
   */
  public static class NewmsgPushScheduleBean {
    /**
     * week : [1,3,5,7] -->星期一（week1）星期三(week3)星期五(week5)星期日(week7)
     * week1 : ["02:30~03:00","03:20~04:40","05:20~22:00","21:20~23:40"]
     * week2 : []
     * week3 : ["06:30~12:00"]
     * week4 : []
     * week5 : ["03:20~17:20","20:20~22:40"]
     * week6 : []
     * week7 : ["08:20~10:50"]
     */

    private List<Integer> week;
    /**
     * No ordering or overlap check is made; the example's own week1 holds the overlapping ranges
     * 05:20~22:00 and 21:20~23:40.
     */
    private List<String> week1;
    private List<String> week2;
    private List<String> week3;
    private List<String> week4;
    private List<String> week5;
    private List<String> week6;
    private List<String> week7;

    public List<Integer> getWeek() {
      return week;
    }

    public List<String> getWeek1() {
      return week1;
    }

    public List<String> getWeek2() {
      return week2;
    }

    public List<String> getWeek3() {
      return week3;
    }

    public List<String> getWeek4() {
      return week4;
    }

    public List<String> getWeek5() {
      return week5;
    }

    public List<String> getWeek6() {
      return week6;
    }

    public List<String> getWeek7() {
      return week7;
    }

    public void setWeek(List<Integer> week) {
      this.week = week;
    }

    public void setWeek1(List<String> week1) {
      this.week1 = week1;
    }

    public void setWeek2(List<String> week2) {
      this.week2 = week2;
    }

    public void setWeek3(List<String> week3) {
      this.week3 = week3;
    }

    public void setWeek4(List<String> week4) {
      this.week4 = week4;
    }

    public void setWeek5(List<String> week5) {
      this.week5 = week5;
    }

    public void setWeek6(List<String> week6) {
      this.week6 = week6;
    }

    public void setWeek7(List<String> week7) {
      this.week7 = week7;
    }
  }
}
