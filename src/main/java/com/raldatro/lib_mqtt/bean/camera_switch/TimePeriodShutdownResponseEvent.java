/*
 * Mutable ResponseEvent bean for a video on/off plan reply. It holds the shared header fields, an
 * enable flag, a separate switch value and a ScheduleBean with the plan. Accessors only store and
 * return values, so the enable flag, switch value and schedule can disagree without the bean
 * noticing. getVideo_on_off_schedule returns the stored reference itself, not a copy.
 */
package com.raldatro.lib_mqtt.bean.camera_switch;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Video on/off plan reply.
 */
public class TimePeriodShutdownResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    private int value;
    private String action;
    private int video_on_off_enable;
    /**
     * Written with its full name although ScheduleBean is imported; both name the same class. It
     * stays null until set.
     */
    private com.raldatro.lib_common_data.bean.ScheduleBean video_on_off_schedule;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public com.raldatro.lib_common_data.bean.ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(com.raldatro.lib_common_data.bean.ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    /**
     * Declared after the accessors above but set and read like any other field. It is 0 until
     * setVideo_on_off_switch runs and is independent of video_on_off_enable.
     */
    private int video_on_off_switch;

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }
}
