/*
 * Holds a device reply to adding a temporary password: the common reply header plus the id of the
 * temporary password, kept as a String. Getters and setters copy nothing and check nothing.
 */
package com.raldatro.lib_mqtt.bean.lock_door.temp_password;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Temporary password reply.
 */
public class LockAddTempPwdResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Only the id is carried, never the password itself. The field stays null until a setter or
     * whatever fills the object provides it.
     */
    private String temp_password_id;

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

    public String getTemp_password_id() {
        return temp_password_id;
    }

    public void setTemp_password_id(String temp_password_id) {
        this.temp_password_id = temp_password_id;
    }
}
