/*
 * Mutable ResponseEvent bean for a calibration reply, holding the same five header fields as the
 * other reply beans in this package plus one calibration value. Every accessor reads or writes its
 * field directly with no validation, so an unset int reads as 0 and an unset String as null.
 */
package com.raldatro.lib_mqtt.bean;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * PTZ calibration reply.
 */
public class PtzCalibrateEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Kept as an int, not a boolean. The class gives no value a special meaning, and it reads 0
     * before any setter call.
     */
    private int ptz_is_calibrate;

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

    public int getPtz_is_calibrate() {
        return ptz_is_calibrate;
    }

    public void setPtz_is_calibrate(int ptz_is_calibrate) {
        this.ptz_is_calibrate = ptz_is_calibrate;
    }
}
