/*
 * Holds a device reply with its NAS storage configuration. It carries the header, the chosen node,
 * the share name and login, a storage switch, a store time and an interval time. Unlike most
 * replies here it implements java.io.Serializable, and because every field is an int or a String,
 * default serialization covers the whole object.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * NAS storage config.
 */
public class NasStorageConfigResponseEvent implements ResponseEvent, java.io.Serializable {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * The storage node picked on the share. It is kept as a String with no format checked.
     */
    private String node;
    private String samba_name;
    private String samba_user_name;
    /**
     * Because the class is Serializable and this field is not transient, the password is written
     * out with the other fields whenever an instance is serialized.
     */
    private String samba_user_passwd;
    /**
     * store_switch and store_time also appear in the store-time and switch replies, so their
     * values can be copied across directly.
     */
    private int store_switch;
    private int store_time;
    /**
     * The interval time is held apart from store_time, and neither has a unit or bound defined in
     * this class.
     */
    private int interval_time;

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

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getSamba_name() {
        return samba_name;
    }

    public void setSamba_name(String samba_name) {
        this.samba_name = samba_name;
    }

    public String getSamba_user_name() {
        return samba_user_name;
    }

    public void setSamba_user_name(String samba_user_name) {
        this.samba_user_name = samba_user_name;
    }

    public String getSamba_user_passwd() {
        return samba_user_passwd;
    }

    public void setSamba_user_passwd(String samba_user_passwd) {
        this.samba_user_passwd = samba_user_passwd;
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

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }
}
