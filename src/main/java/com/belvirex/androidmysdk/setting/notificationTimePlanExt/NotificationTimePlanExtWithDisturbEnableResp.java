/*
 * Mirrors the request bean's do-not-disturb switch and weekday schedule, but extends
 * PublicMqttRespBean and declares its own nested schedule type. The two schedule classes are
 * therefore distinct, and values must be copied field by field to move between them. Week lists
 * and time-range strings pass through unparsed, and the accessors hand back the stored references.
 */
package com.belvirex.androidmysdk.setting.notificationTimePlanExt;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

import java.util.List;

public class NotificationTimePlanExtWithDisturbEnableResp extends PublicMqttRespBean {
  /**
   * Starts at 0, which the request bean marks as the off setting.
   */
  private int msgpush_enable = 0;

  /**
   * Null until set, so check it before reading any day.
   */
  private NewmsgPushScheduleBean newmsg_push_schedule;

  public int getMsgpush_enable() {
    return msgpush_enable;
  }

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
   * This class is distinct from the request's nested class of the same name, so code using both
   * must qualify each one by its outer class.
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
     * Each day list is independent of week: a day left out of week can still hold ranges, and
     * nothing here reconciles the two.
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
