/*
 * Read-only holder of an online-status reply: an error code, a message and the online flag, each
 * exposed by a getter, with nothing here setting them.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import java.io.Serializable;

/**
 * 设备是否在线，online_flag为"Y"表示在线。
 */
public class DeviceIsOnlineResponse implements Serializable {

    public String error_code;
    private String error_msg;
    private String online_flag;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getOnline_flag() {
        return online_flag;
    }
}
