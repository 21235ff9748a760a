/*
 * Bind-device reply whose body_info is mostly relevant when the lock is already bound elsewhere.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * 绑定门锁的应答
 */
public class LockBindDeviceResponse extends NewBaseHeader {
    /**
     * The snake_case name must match the reply key, or the field stays null.
     */
    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    /**
     * 门锁已被绑定时，bound_phone 为绑定的手机号
     */
    public static class BodyInfo implements Serializable {
        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }

        public void setBound_phone(String bound_phone) {
            this.bound_phone = bound_phone;
        }
    }
}
