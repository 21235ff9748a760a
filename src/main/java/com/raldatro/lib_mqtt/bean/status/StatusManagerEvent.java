/*
 * Gathers a device's state into one mutable ResponseEvent: online state, charging and capacity,
 * pan and tilt steps, the video switch, month and recordFlags. Different answers fill different
 * fields, so any field an answer leaves out keeps its default of 0 or null, which a reader cannot
 * tell from a real zero. Keys line up with commands in CommandFactory, such as month with
 * queryDeviceMonthCalendarData and video_on_off_enable with the video on/off commands.
 */
package com.raldatro.lib_mqtt.bean.status;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Device state reply (online, battery, PTZ position, video switch); also posted for a device online push.
 */
public class StatusManagerEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * value holds whatever the answering cmd puts under "value", so check cmd before reading it.
     */
    private int value;
    private String action;
    private int device_status;
    private int chargingStatus;
    private int capacity;
    /**
     * Current step on the x axis. x_cur_step*100/x_max_steps gives a percent: 512*100/1024 is 50,
     * but 512/1024*100 is 0 in int math.
     */
    private int x_cur_step;
    private int y_cur_step;
    /**
     * This is zero when unset, so guard it before dividing, because an int division by 0 throws
     * ArithmeticException.
     */
    private int x_max_steps;
    private int y_max_steps;
    /**
     * Compare this with the value sent by CommandFactory.setVideoOnOff; here it is only a number.
     */
    private int video_on_off_enable;
    private String month;
    /**
     * Kept as the raw string received; this class does not split or decode it.
     */
    private String recordFlags;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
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

    public int getX_cur_step() {
        return x_cur_step;
    }

    public void setX_cur_step(int x_cur_step) {
        this.x_cur_step = x_cur_step;
    }

    public int getY_cur_step() {
        return y_cur_step;
    }

    public void setY_cur_step(int y_cur_step) {
        this.y_cur_step = y_cur_step;
    }

    public int getX_max_steps() {
        return x_max_steps;
    }

    public void setX_max_steps(int x_max_steps) {
        this.x_max_steps = x_max_steps;
    }

    public int getY_max_steps() {
        return y_max_steps;
    }

    public void setY_max_steps(int y_max_steps) {
        this.y_max_steps = y_max_steps;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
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
}
