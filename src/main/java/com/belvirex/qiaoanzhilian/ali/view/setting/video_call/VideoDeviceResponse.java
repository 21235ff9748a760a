package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

/**
 * 账号下支持视频通话的设备的查询结果。
 */
public class VideoDeviceResponse {

    public String error_code;

    public String getError_code() {
        return error_code;
    }
}
