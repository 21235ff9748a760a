/*
 * Mutable ResponseEvent bean for a reply that reports a switch of type, recorded as old_type and
 * new_type. Besides the usual header fields it carries battery figures and two boolean flags. The
 * bean compares nothing, so whether old_type equals new_type, or what switch_level means, is left
 * to whoever reads it. Unset ints read 0, unset Strings read null and unset booleans read false.
 */
package com.raldatro.lib_mqtt.bean;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * The device switched between RTC and TUTK.
 */
public class RtcTUTKSwitchResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    private String action;
    /**
     * old_type and new_type are plain ints with separate setters. Nothing keeps them in step, so a
     * reader must set or check both.
     */
    private int old_type;
    private int new_type;
    /**
     * Stored as given, with no range check.
     */
    private int switch_level;
    private int chargingStatus;
    private int capacity;
    /**
     * Primitive booleans default to false, so a reply that leaves this flag unset looks the same
     * as one that reports it false.
     */
    private boolean connected;
    private boolean lowPowerConsumption;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getOld_type() {
        return old_type;
    }

    public void setOld_type(int old_type) {
        this.old_type = old_type;
    }

    public int getNew_type() {
        return new_type;
    }

    public void setNew_type(int new_type) {
        this.new_type = new_type;
    }

    public int getSwitch_level() {
        return switch_level;
    }

    public void setSwitch_level(int switch_level) {
        this.switch_level = switch_level;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isLowPowerConsumption() {
        return lowPowerConsumption;
    }

    public void setLowPowerConsumption(boolean lowPowerConsumption) {
        this.lowPowerConsumption = lowPowerConsumption;
    }
}
