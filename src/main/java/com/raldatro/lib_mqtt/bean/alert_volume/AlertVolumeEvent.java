/*
 * Mutable ResponseEvent bean for a volume reply, holding the shared header fields plus the alarm
 * volume and a listening-test value. Accessors store and return values directly, so ints read 0
 * and Strings read null until a setter runs.
 */
package com.raldatro.lib_mqtt.bean.alert_volume;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Alarm volume reply.
 */
public class AlertVolumeEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * No range is enforced here. Any int a caller stores, including a negative one, is returned
     * unchanged by getAlarm_volume.
     */
    private int alarm_volume;
    /**
     * A plain int rather than a boolean; the bean gives no value a special meaning.
     */
    private int listening_test;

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

    public int getAlarm_volume() {
        return alarm_volume;
    }

    public void setAlarm_volume(int alarm_volume) {
        this.alarm_volume = alarm_volume;
    }

    public int getListening_test() {
        return listening_test;
    }

    public void setListening_test(int listening_test) {
        this.listening_test = listening_test;
    }
}
