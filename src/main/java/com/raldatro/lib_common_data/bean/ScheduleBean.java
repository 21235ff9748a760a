/*
 * Weekly schedule: week lists the enabled days, and week1 to week7 each hold the time ranges for
 * one day. Each day is a list, so a day can have several ranges. Nothing in the class ties week to
 * the per-day lists, so a day can have ranges without appearing in week.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备的周计划：开启的星期（1 周一 .. 7 周日）和每天的时间段（"18:00-09:00"）
 */
public class ScheduleBean implements Serializable {
    /**
     * Day numbers 1 to 7 match the suffix of the per-day fields, so day 3 reads its ranges from
     * week3.
     */
    private List<Integer> week;
    /**
     * A range can cross midnight: "18:00-09:00" starts in the evening and ends the next morning.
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

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    public List<String> getWeek1() {
        return week1;
    }

    public void setWeek1(List<String> week1) {
        this.week1 = week1;
    }

    public List<String> getWeek2() {
        return week2;
    }

    public void setWeek2(List<String> week2) {
        this.week2 = week2;
    }

    public List<String> getWeek3() {
        return week3;
    }

    public void setWeek3(List<String> week3) {
        this.week3 = week3;
    }

    public List<String> getWeek4() {
        return week4;
    }

    public void setWeek4(List<String> week4) {
        this.week4 = week4;
    }

    public List<String> getWeek5() {
        return week5;
    }

    public void setWeek5(List<String> week5) {
        this.week5 = week5;
    }

    public List<String> getWeek6() {
        return week6;
    }

    public void setWeek6(List<String> week6) {
        this.week6 = week6;
    }

    public List<String> getWeek7() {
        return week7;
    }

    public void setWeek7(List<String> week7) {
        this.week7 = week7;
    }
}
