package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * Answer of the device bind: error_no "200" bound, "441" bound to another account (body_info
 * then tells whose).
 */
public class BindDeviceBean implements Serializable {
    private String error_no;
    private String error_code;
    private String error_msg;
    private BodyInfoBean body_info;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public static class BodyInfoBean implements Serializable {
        /**
         * The phone of the account the device is bound to.
         */
        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }
    }
}
