/*
 * Reply wrapper that pairs error_code and error_msg with a single system-message row, reusing the
 * row type from SystemMessageListResponse. It implements Serializable, so writing it out also
 * needs that row type to be serializable.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;

/**
 * 设备最新的一条分享消息
 */
public class LastestMsgResponse implements Serializable {
    private String error_code;
    private String error_msg;
    private SystemMessageListResponse.DataBean.RowsBean data;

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

    public SystemMessageListResponse.DataBean.RowsBean getData() {
        return data;
    }

    public void setData(SystemMessageListResponse.DataBean.RowsBean data) {
        this.data = data;
    }
}
