/*
 * Holds the message push plan the device reports as a ResponseEvent: msgpush_enable and the
 * schedule bean match the keys sent under CMD_MSG_PUSH_PLAN. Two commands share that cmd and name
 * the schedule differently: getPushPlanTimePeriod uses newmsg_push_schedule and setMsgpushSchedule
 * uses msgpush_schedule. The single schedule field reads both names.
 */
package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Message push plan reply.
 */
public class NewPushTimePeriodSetResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Plain int, 0 when absent; the class gives its values no meaning.
     */
    private int msgpush_enable;
    // the answer to the single-period command (setMsgpushSchedule) carries it as msgpush_schedule
    @com.google.gson.annotations.SerializedName(value = "newmsg_push_schedule", alternate = {"msgpush_schedule"})
    private com.raldatro.lib_common_data.bean.ScheduleBean newmsg_push_schedule;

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

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    /**
     * Returns whichever of the two keys Gson filled. If a reply held both, the one read later
     * overwrites the first, and with neither the field stays null.
     */
    public com.raldatro.lib_common_data.bean.ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setNewmsg_push_schedule(com.raldatro.lib_common_data.bean.ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }
}
