/*
 * Holds the record plan the device reports as a ResponseEvent: record_type and newrecord_schedule
 * use the same keys CommandFactory.getVideoPlanTimePeriod sends. Both queryVideoPlanTimePeriod and
 * that setter use CMD_VIDEO_PLAN. Because one cmd serves both, action is what tells a query answer
 * from a set answer.
 */
package com.raldatro.lib_mqtt.bean.video_param;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Record plan reply.
 */
public class NewVideoParamResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Plain int; getVideoPlanTimePeriod(String, Object) turns a text type into this number, and
     * any text that cannot be parsed becomes 0.
     */
    private int record_type;
    /**
     * Stays null until set, so check it before use.
     */
    private com.raldatro.lib_common_data.bean.ScheduleBean newrecord_schedule;
    /** "get" for the answer to a query, "set" for a setting's. */
    private String action;

    public String getAction() {
        return action;
    }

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

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public com.raldatro.lib_common_data.bean.ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setNewrecord_schedule(com.raldatro.lib_common_data.bean.ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }
}
