/*
 * Declares the call that opens a purchased value-added package on a device. Its listener keeps
 * apart a server refusal with a message, a network failure and a missing package id, and AuthMode
 * holds the single auth_mode value used in request headers.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

/**
 * 在设备上开通已购的增值服务套餐（vas_open）。
 */
public interface IVasOpenModel {

    void vasOpen(String deviceUuid, String subscribeId, OnVasOpenListener callback);

    interface OnVasOpenListener {
        void onSuccess();

        /** 服务器拒绝开通，msg 为给用户看的原因 */
        void onOpenFailureResult(String msg);

        /** 网络失败 */
        void onOpenFailure();

        /** 没有套餐id，未发请求 */
        void onSubscribeIdError();
    }

    /**
     * V2 头里的 auth_mode：用户凭 token 鉴权。
     */
    enum AuthMode {
        TOKEN("token");

        private final String value;

        AuthMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
