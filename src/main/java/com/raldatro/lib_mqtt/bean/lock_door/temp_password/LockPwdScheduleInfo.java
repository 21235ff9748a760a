/*
 * Describes when a temporary lock password applies: effective and expiration dates as longs, start
 * and stop times as strings, and month and week selections as int arrays. It implements
 * Serializable, and every field is a primitive, a String or an int array, so it serializes with no
 * extra code.
 */
package com.raldatro.lib_mqtt.bean.lock_door.temp_password;

import java.io.Serializable;

public class LockPwdScheduleInfo implements Serializable {

    private long effective_date;
    private long expiration_date;
    private String start_time;
    private String stop_time;
    private int[] month;
    private int[] week;

    public long getEffective_date() {
        return effective_date;
    }

    public long getExpiration_date() {
        return expiration_date;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes this object's
     * schedule.
     */
    public int[] getMonth() {
        return month;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public int[] getWeek() {
        return week;
    }

    public void setEffective_date(long effective_date) {
        this.effective_date = effective_date;
    }

    public void setExpiration_date(long expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setMonth(int[] month) {
        this.month = month;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }
}
