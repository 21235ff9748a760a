/*
 * Holds one Wi-Fi scan reply: the common header fields and a list of WifilistBean entries. All
 * members are plain accessors with no checks. The setter keeps the caller's list by reference, so
 * later changes to that list show through getWifi_list. The list stays null until it is set.
 */
package com.raldatro.lib_mqtt.bean.device_wifis;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.util.List;

/**
 * Wi-Fi list reply.
 */
public class DeviceWifisResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * May be null or empty, and nothing here substitutes an empty list, so code that iterates it
     * must handle both cases.
     */
    private List<WifilistBean> wifi_list;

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

    public List<WifilistBean> getWifi_list() {
        return wifi_list;
    }

    public void setWifi_list(List<WifilistBean> wifi_list) {
        this.wifi_list = wifi_list;
    }

    /**
     * One router the device sees: its name, signal strength and encryption type.
     */
    public static class WifilistBean {
        /**
         * Each entry keeps ssid as text and signal and encrypt as raw ints; this class defines no
         * scale or code table for either number.
         */
        private String ssid;
        private int signal;
        private int encrypt;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public int getSignal() {
            return signal;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public int getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(int encrypt) {
            this.encrypt = encrypt;
        }
    }
}
