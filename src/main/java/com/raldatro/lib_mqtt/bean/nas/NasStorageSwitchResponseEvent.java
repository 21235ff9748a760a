/*
 * Holds a device reply to switching NAS storage. It has the same header and the same two fields,
 * store_switch and store_time, as the store-time reply, and getters and setters that pass values
 * through.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * NAS switch reply.
 */
public class NasStorageSwitchResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * The switch is reported together with the current store time, so one reply carries both
     * values.
     */
    private int store_switch;
    /**
     * An int that reads 0 if never set. This class does not treat a 0 value differently.
     */
    private int store_time;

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

    public int getStore_switch() {
        return store_switch;
    }

    public void setStore_switch(int store_switch) {
        this.store_switch = store_switch;
    }

    public int getStore_time() {
        return store_time;
    }

    public void setStore_time(int store_time) {
        this.store_time = store_time;
    }
}
