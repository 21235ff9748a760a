/*
 * Holds a device reply listing NAS shares it found. The nested share bean keeps the share's name,
 * IP and login, and NasAddedListResponseEvent reuses it for its own list. The share bean
 * implements java.io.Serializable while this outer class does not, so single shares can be
 * serialized on their own but the whole reply cannot through that interface.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.util.List;

/**
 * NAS shares found on the LAN.
 */
public class NasStorageListResopnseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Null until set. The getter returns this same list reference.
     */
    private List<SambaListBean> samba_list;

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

    public List<SambaListBean> getSamba_list() {
        return samba_list;
    }

    public void setSamba_list(List<SambaListBean> samba_list) {
        this.samba_list = samba_list;
    }

    /** One NAS share. */
    public static class SambaListBean implements java.io.Serializable {

        /**
         * Every field in a share is a String, so the Serializable share bean needs no extra
         * handling to be serialized.
         */
        private String samba_name;
        private String samba_ip;
        private String samba_user_name;
        /**
         * The password is stored and returned as given. It is not transient, so it is included
         * when a share bean is serialized.
         */
        private String samba_user_passwd;

        public String getSamba_name() {
            return samba_name;
        }

        public void setSamba_name(String samba_name) {
            this.samba_name = samba_name;
        }

        public String getSamba_ip() {
            return samba_ip;
        }

        public void setSamba_ip(String samba_ip) {
            this.samba_ip = samba_ip;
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

    }
}
