package com.belvirex.qiaoanzhilian.ali.user_info.bean;

/**
 * 用户信息查询的结果。
 */
public class UserInfoResponse {

    public String error_code;

    public String getError_code() {
        return error_code;
    }
}
