/*
 * Holds one power-saving reply: the common header fields, the mode, two parameter beans, and
 * battery capacity and charging state. Each field has a plain getter and setter, and no method
 * reads another field, so the beans are never checked against the mode. Capacity and
 * chargingStatus also exist in DevicePowerResponseEvent, so battery values can come from either
 * class.
 */
package com.raldatro.lib_mqtt.bean.electric_manager;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Power-saving mode reply.
 */
public class ElectricManagerEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * An int here, while DevicePowerResponseEvent holds power_saving_mode as a String, so a value
     * carried between the two classes needs converting.
     */
    private int power_saving_mode;
    /**
     * Both parameter beans stay null until their setters run, so check for null before reading
     * into them.
     */
    private com.raldatro.lib_common_data.bean.ali.AovParamBean aov_param;
    private com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean super_save_param;
    private int chargingStatus;
    /**
     * Stored as given with no range check; it reads 0 when never set.
     */
    private int capacity;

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

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public com.raldatro.lib_common_data.bean.ali.AovParamBean getAov_param() {
        return aov_param;
    }

    public void setAov_param(com.raldatro.lib_common_data.bean.ali.AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setSuper_save_param(com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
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
}
