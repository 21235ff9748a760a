/*
 * Holds the fields of an outgoing fifth-group command; unlike the reply classes it does not
 * implement ResponseEvent and has no method of its own to send or serialise itself. Every int
 * field reads 0 until set, so an unset ptz_reset or sessionid looks the same as an explicit 0.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

/**
 * Payload of a fifth-group command (linkage correction).
 */
public class FifthCommands {

    private int cmd;
    private String cmd_type;
    private int value;
    private int ptz_reset;
    private int sessionid;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getPtz_reset() {
        return ptz_reset;
    }

    public void setPtz_reset(int ptz_reset) {
        this.ptz_reset = ptz_reset;
    }

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }
}
