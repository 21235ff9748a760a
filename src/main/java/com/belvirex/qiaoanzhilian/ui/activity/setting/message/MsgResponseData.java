/*
 * Holds the server reply for an alarm-message list: an error code and message, plus a BodyInfo
 * carrying the page of warning messages, the phone number bound to the lock and a total count.
 * Both classes implement Serializable, so a reply can be put into an Intent extra or a Bundle.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 告警消息列表的应答
 */
public class MsgResponseData implements Serializable {
    private String error_code;
    private String error_msg;
    private BodyInfo body_info;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    public static class BodyInfo implements Serializable {
        /**
         * Starts as an empty list, so a reply that never sets it reads as "no messages" rather
         * than null. setWarn_msg_list can still store null, and the getter returns whatever was
         * stored.
         */
        private List<DeviceWarnMsg> warn_msg_list = new ArrayList<>();
        // 门锁绑定的手机号
        private String bound_phone;
        private int total;

        public List<DeviceWarnMsg> getWarn_msg_list() {
            return warn_msg_list;
        }

        public void setWarn_msg_list(List<DeviceWarnMsg> warn_msg_list) {
            this.warn_msg_list = warn_msg_list;
        }

        public String getBound_phone() {
            return bound_phone;
        }

        public void setBound_phone(String bound_phone) {
            this.bound_phone = bound_phone;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
