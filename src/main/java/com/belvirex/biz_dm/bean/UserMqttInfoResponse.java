/*
 * Holds a parsed answer whose data gives the cluster id and MQTT address. There are no setters, so
 * values come only from filling the private fields; data stays null if absent.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * The MQTT cluster assigned to the phone's user.
 */
public class UserMqttInfoResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String clusterId;
        private String mqttUrl;

        public String getClusterId() {
            return clusterId;
        }

        public String getMqttUrl() {
            return mqttUrl;
        }
    }
}
