/*
 * Holds one reply about door-lock push and detection settings: the common header fields, three
 * switches, detection duration and sensitivity, recording type and duration, and push_rate. Each
 * field has a plain getter and setter, with no checks and no links between fields. Any field whose
 * setter was never called keeps 0, or null for push_rate, so read cmd first to know which fields
 * apply.
 */
package com.raldatro.lib_mqtt.bean.lock_door.child_detection;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Lock push switches reply; the push rate's reply (CMD_LOCK_PUSH_RATE) comes in it too.
 */
public class LockPushSwitchResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Three independent int switches; nothing here limits them to two states.
     */
    private int dl_opendoor_switch;
    private int dl_alarm_switch;
    private int dl_remind_switch;
    /**
     * This class fixes no unit for detect_duration or dl_record_duration and puts no bound on
     * detect_sensitivity.
     */
    private int detect_duration;
    private int detect_sensitivity;
    private int dl_record_type;
    private int dl_record_duration;
    /**
     * The only String setting among int fields, so a reader that needs a numeric rate must parse
     * it and handle null.
     */
    private String push_rate;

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

    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }

    public void setDl_opendoor_switch(int dl_opendoor_switch) {
        this.dl_opendoor_switch = dl_opendoor_switch;
    }

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public void setDl_alarm_switch(int dl_alarm_switch) {
        this.dl_alarm_switch = dl_alarm_switch;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public void setDl_remind_switch(int dl_remind_switch) {
        this.dl_remind_switch = dl_remind_switch;
    }

    public int getDetect_duration() {
        return detect_duration;
    }

    public void setDetect_duration(int detect_duration) {
        this.detect_duration = detect_duration;
    }

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public void setDetect_sensitivity(int detect_sensitivity) {
        this.detect_sensitivity = detect_sensitivity;
    }

    public int getDl_record_type() {
        return dl_record_type;
    }

    public void setDl_record_type(int dl_record_type) {
        this.dl_record_type = dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }

    public void setDl_record_duration(int dl_record_duration) {
        this.dl_record_duration = dl_record_duration;
    }

    public String getPush_rate() {
        return push_rate;
    }

    public void setPush_rate(String push_rate) {
        this.push_rate = push_rate;
    }
}
