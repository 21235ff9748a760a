/*
 * Carries one share push: the five common header fields plus a nested Data object with the shared
 * device's details. Each header field and data have a plain getter and setter with no checks, so
 * getData returns null until setData is called.
 */
package com.raldatro.lib_mqtt.bean.device_share;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Device share push.
 */
public class DeviceShareResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The share the push tells of: device, who shares it and the message to answer. */
    public static class Data {
        /**
         * Data's fields are public and have no accessors, so callers read and write them directly,
         * and each stays null until assigned.
         */
        public String device_name;
        public String initiator_user_account;
        public String msgId;
    }
}
