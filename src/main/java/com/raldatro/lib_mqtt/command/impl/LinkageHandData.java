/*
 * Plain data bean for the manual linkage-alignment message. LinkageCorrectionHandCommands fills it
 * and passes it to ObjectToJson, so renaming a getter or setter can change what is sent.
 */
package com.raldatro.lib_mqtt.command.impl;

public class LinkageHandData {
    /**
     * The command id and type are copied from the inherited cmd and cmd_type of the command that
     * sends this bean.
     */
    private int cmd;
    private String cmd_type;
    private int gun_number;
    private int wac_x;
    private int wac_y;
    private int value;
    /**
     * Set from the sending command's inherited session id.
     */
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

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public int getGun_number() {
        return gun_number;
    }

    public void setGun_number(int gun_number) {
        this.gun_number = gun_number;
    }

    public int getWac_x() {
        return wac_x;
    }

    public void setWac_x(int wac_x) {
        this.wac_x = wac_x;
    }

    public int getWac_y() {
        return wac_y;
    }

    public void setWac_y(int wac_y) {
        this.wac_y = wac_y;
    }
}
