package com.belvirex.biz_am.login.callback;

import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Login screen.
 */
public interface ILoginView {

    void showProgress();

    void hideProgress();

    void onLoginSuccess();

    /**
     * The password was right; the SMS code of the second factor is needed.
     */
    void onLoginCodeSuccess();

    void onLoginFailure();

    void onLoginFailureResult(String tip, String code);

    void setUsernameError();

    void setPasswordError();

    void onRegisterOneclickSuccess(OneClickRegisterResponse baseResponse);

    void onRegisterOneclickFailureResult(String tip, String code);
}
