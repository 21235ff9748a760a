/*
 * Response bean for the user-info query: an error code and a nested UserInfo, both also readable
 * through getters.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.bean;

/**
 * 用户信息查询的结果。
 */
public class UserInfoResponse {

    public String error_code;
    /**
     * data is a public field; getData returns the same reference without copying.
     */
    public UserInfo data;

    public String getError_code() {
        return error_code;
    }

    public UserInfo getData() {
        return data;
    }

    /**
     * 当前账号的信息：账号、昵称，以及是否绑定了微信。
     */
    public static class UserInfo {
        private String account;
        private String nickName;
        /**
         * Defaults to false when nothing sets the field.
         */
        private boolean wxBind;

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isWxBind() {
            return wxBind;
        }
    }
}
