/*
 * Carries the data handed to a JavaScript pay page: a header with request and user details, a
 * service URL, a device network string and a flag for whether Wi-Fi switching is allowed. Callers
 * fill it through the setters and read it back through the getters; no field is checked or
 * derived.
 */
package com.belvirex.common.bean.js;

public class PassToJsPayResultBean {

    private HeaderBean header;
    private String serviceUrl;
    private String device_network;
    /**
     * Defaults to false until setCanSwitchWifi is called, while the object fields default to null.
     */
    private boolean canSwitchWifi;

    public HeaderBean getHeader() {
        return header;
    }

    /**
     * Despite the is-prefix this returns the stored String, not a boolean, so callers get null
     * when no network value was set.
     */
    public String isDevice_network() {
        return device_network;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public boolean isCanSwitchWifi() {
        return canSwitchWifi;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setDevice_network(String device_network) {
        this.device_network = device_network;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setCanSwitchWifi(boolean canSwitchWifi) {
        this.canSwitchWifi = canSwitchWifi;
    }

    /**
     * Static nested class, so a header can be built without an outer bean and attached with
     * setHeader. Every field is a String, including seqno and device_list, and each stays null
     * until its setter runs.
     */
    public static class HeaderBean {

        private String language;
        private String token;
        private String client_version;
        private String phone_model;
        private String package_name;
        private String seqno;
        private String user_id;
        private String device_list;

        public String getLanguage() {
            return language;
        }

        public String getToken() {
            return token;
        }

        public String getClient_version() {
            return client_version;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getSeqno() {
            return seqno;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getDevice_list() {
            return device_list;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }
    }
}
