/*
 * Schedule entry holding a start time, a stop time and a list of weekdays. The values are stored
 * exactly as given: nothing checks the time format or that start comes before stop, and week keeps
 * the caller's list itself, so later changes to that list show up here.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CommonScheduleBean implements Serializable {
    private String start_time;
    private String stop_time;
    private List<Integer> week;

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public List<Integer> getWeek() {
        return week;
    }

}
