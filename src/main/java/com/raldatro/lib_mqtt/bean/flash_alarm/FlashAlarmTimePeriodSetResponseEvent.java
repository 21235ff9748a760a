/*
 * Holds the reply to the alarm light schedule request as a ResponseEvent. It echoes the command
 * code, type and schedule, and adds the sender's id and type, a session id, a status code and a
 * message-push flag. Every member is a plain accessor, so the object holds only what was set on
 * it.
 */
package com.raldatro.lib_mqtt.bean.flash_alarm;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class FlashAlarmTimePeriodSetResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private ScheduleBean alarm_light_schedule;
    /**
     * An int flag rather than a boolean; this class gives its values no meaning, and it reads 0
     * when never set.
     */
    private int msgpush_enable;
    private String from_id;
    private String from_type;
    private int sessionid;
    /**
     * Reads 0 if never set, so this class cannot tell a missing status from a status of 0.
     */
    private int status;

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public int getSessionid() {
        return sessionid;
    }

    public int getStatus() {
        return status;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
