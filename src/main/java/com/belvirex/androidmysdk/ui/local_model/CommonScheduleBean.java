/*
 * Serializable holder for a weekly schedule: a list of day numbers plus start and stop times kept
 * as strings. Fields are public, and the accessors read and write the same state without parsing
 * or checks. A stop time earlier than the start, as in the header sample, is stored as is.
 */
package com.belvirex.androidmysdk.ui.local_model;

import java.io.Serializable;
import java.util.List;

public class CommonScheduleBean implements Serializable {

    /**
     * week : [1,2,3,4]
     * start_time : "22:0"
     * stop_time : "2:00"
     */
    public List<Integer> week;
    public String start_time;
    public String stop_time;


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
