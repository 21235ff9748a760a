/*
 * Holds a response as public fields: an error-code string and a list of CallKey entries of three
 * strings each; the getters return the fields unchanged, null if never assigned.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import java.util.List;

/**
 * 账号下支持视频通话的设备的查询结果：每项是一个设备的一个呼叫键（call_model）所呼叫的账号，
 * 字段与 setPushCallAccount 设置时的相同。
 */
public class VideoDeviceResponse {

    public String error_code;
    public List<CallKey> data;

    public String getError_code() {
        return error_code;
    }

    public List<CallKey> getData() {
        return data;
    }

    public static class CallKey {
        public String call_device;
        public String call_model;
        public String call_account;
    }
}
