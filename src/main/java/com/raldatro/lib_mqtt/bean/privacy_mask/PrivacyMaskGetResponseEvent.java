/*
 * Carries the device's privacy mask state as a ResponseEvent: ptz_hide_mode and the
 * ptz_hide_schedule bean use the same keys CommandFactory.getPrivacyMaskSet sends, so values read
 * here map directly onto that call's arguments. The fields mirror PrivacyMaskSetResponseEvent one
 * for one, but the two classes are unrelated types, so neither can be cast to the other.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Privacy mask reply.
 */
public class PrivacyMaskGetResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * value is kept apart from ptz_hide_mode; the class gives it no meaning of its own.
     */
    private int value;
    private int ptz_hide_mode;
    /**
     * Stays null until setPtz_hide_schedule is called, so check it before reading its periods.
     */
    private com.raldatro.lib_common_data.bean.ScheduleBean ptz_hide_schedule;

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

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public com.raldatro.lib_common_data.bean.ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public void setPtz_hide_schedule(com.raldatro.lib_common_data.bean.ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }
}
