/*
 * Holds one going-out reminder reply: the common header fields plus the reminder switch, voice id
 * and URL, each with a plain getter and setter and no checks. The three setting fields use the
 * same names as the keys LockOutDoorRemindCommand puts in its payload, so a sent setting can be
 * compared with its reply field by field.
 */
package com.raldatro.lib_mqtt.bean.lock_door;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Going-out reminder reply.
 */
public class LockOutDoorRemindResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    private int dl_reminder_for_goout;
    private int dl_voice_id;
    /**
     * Null until set, while dl_voice_id reads 0 in the same case.
     */
    private String url;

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

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public void setDl_reminder_for_goout(int dl_reminder_for_goout) {
        this.dl_reminder_for_goout = dl_reminder_for_goout;
    }

    public int getDl_voice_id() {
        return dl_voice_id;
    }

    public void setDl_voice_id(int dl_voice_id) {
        this.dl_voice_id = dl_voice_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
