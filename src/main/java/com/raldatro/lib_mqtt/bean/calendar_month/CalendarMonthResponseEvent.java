/*
 * Mutable ResponseEvent bean for a month-calendar reply. It combines the shared header fields, the
 * month and its per-day flags, and device state such as capacity and charging status. Every
 * accessor reads or writes its field directly. The bean never parses month and never checks
 * recordFlags against the length of that month.
 */
package com.raldatro.lib_mqtt.bean.calendar_month;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Month calendar reply: recordFlags holds one char per day, 1 where the SD card has video.
 */
public class CalendarMonthResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    private int value;
    /**
     * Kept as a String and never parsed here, so its format is whatever the setter was given.
     */
    private String month;
    /**
     * Null until set, and its length is never checked against the month. A reader must guard
     * against both before calling charAt on it.
     */
    private String recordFlags;
    private int chargingStatus;
    private int capacity;
    private int device_status;
    /**
     * Int flag stored as given, and 0 until set.
     */
    private int video_on_off_enable;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getRecordFlags() {
        return recordFlags;
    }

    public void setRecordFlags(String recordFlags) {
        this.recordFlags = recordFlags;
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

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }
}
