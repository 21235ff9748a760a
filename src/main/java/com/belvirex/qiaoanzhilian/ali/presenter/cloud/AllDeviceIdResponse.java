package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号下全部设备的id（"我的"页进入云存储设置时用）。
 */
public class AllDeviceIdResponse {

    public String error_code;
    private List<String> data;

    public String getError_code() {
        return error_code;
    }

    //ArrayList, because the caller passes it on as an intent string list
    public List<String> getData() {
        return data != null ? new ArrayList<>(data) : new ArrayList<>();
    }
}
