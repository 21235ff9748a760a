/*
 * Mutable counterpart of CallInfoResponse.DataBean: the same three string fields, each with a
 * plain getter and setter.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * 电话提醒（视频通话）套餐状态：open、unopen、expired
 */
public class TelephoneCallInfo implements Serializable {
    /**
     * Compare with equals on the exact text; null when unset, which matches none of the listed
     * states.
     */
    private String status;
    private String expire_time;
    private String phone;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
