/*
 * Describes a fixed-time reboot schedule as an enable flag, a reboot time, a start and stop
 * window, and a list of weekdays. Its fields are public and also have getters and setters, so
 * reading or writing either way has the same effect. The class is Serializable and is embedded in
 * RebootCameraResp.
 */
package com.belvirex.androidmysdk.setting.rebootCamera;

import java.io.Serializable;
import java.util.List;

public class FixedTimeRebootBean implements Serializable {
    /**
     * Starts at 1, so a newly created bean is enabled until it is set otherwise.
     */
    public int switch_enable = 1;       //是否开启，0：不开启，1：开启
    public String fixed_reboot_time; //设备重启时间，格式： HH:MM:SS
    public String start_time; //重启生效开始时间，格式： HH:MM
    public String stop_time; //重启生效结束时间，格式： HH:MM
    public List<Integer> week;    //星期 0,1,2,...,6 其中0表示星期天

    public String getFixed_reboot_time() {
        return fixed_reboot_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public int getSwitch_enable() {
        return switch_enable;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setFixed_reboot_time(String fixed_reboot_time) {
        this.fixed_reboot_time = fixed_reboot_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setSwitch_enable(int switch_enable) {
        this.switch_enable = switch_enable;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }


}
