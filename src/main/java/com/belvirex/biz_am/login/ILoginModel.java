package com.belvirex.biz_am.login;

import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Login model: password login (with the optional second-factor code) and one-click register.
 */
public interface ILoginModel {

    void login(String userName, String password, String pkgName, OnLoginFinishedListener listener, String verifyCode, Boolean isSetPasswordActivity);

    void registerOneclick(String token, String pkgName, OnRegisterOneclickListener listener);

    interface OnLoginFinishedListener {

        void onSuccess();

        /**
         * The server asks for the SMS code of the second factor (first login on this phone).
         */
        void onCodeSuccess(int first_login_on_the_device);

        void onLoginFailure();

        void onLoginFailureResult(String tip, String code);

        void onUsernameError();

        void onPasswordError();
    }

    interface OnRegisterOneclickListener {

        void onRegisterOneclickSuccess(OneClickRegisterResponse baseResponse);

        void onRegisterOneclickFailureResult(String tip, String code);
    }
}
