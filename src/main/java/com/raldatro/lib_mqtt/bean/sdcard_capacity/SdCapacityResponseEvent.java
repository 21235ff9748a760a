/*
 * Holds the device's answer to CommandFactory.getSdCapacity as a ResponseEvent: sdcard_status as
 * text, sdcard_total and sdcard_free as integer MB, and sdcard_excepreason and device_status as
 * ints. No value is derived here; used space would be total minus free, for example 30000 − 12000
 * = 18000 MB.
 */
package com.raldatro.lib_mqtt.bean.sdcard_capacity;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * SD card status and capacity reply (MB).
 */
public class SdCapacityResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * A string, not a number: compare its text, and expect null if it was never set.
     */
    private String sdcard_status;
    /**
     * An int holds up to 2147483647 MB, so MB sizes do not overflow this field.
     */
    private int sdcard_total;
    /**
     * In int math the order matters: 12000*100/30000 gives 40, while 12000/30000*100 gives 0. A
     * total of 0 throws ArithmeticException.
     */
    private int sdcard_free;
    private int sdcard_excepreason;
    private int device_status;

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

    public String getSdcard_status() {
        return sdcard_status;
    }

    public void setSdcard_status(String sdcard_status) {
        this.sdcard_status = sdcard_status;
    }

    public int getSdcard_total() {
        return sdcard_total;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

    public int getSdcard_excepreason() {
        return sdcard_excepreason;
    }

    public void setSdcard_excepreason(int sdcard_excepreason) {
        this.sdcard_excepreason = sdcard_excepreason;
    }

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }
}
