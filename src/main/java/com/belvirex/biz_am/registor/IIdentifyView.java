/*
 * Registration screen callbacks. They cover progress, input errors, and paired success and failure
 * results for the registration check, the code request and registration. The registration failure
 * also carries a code.
 */
package com.belvirex.biz_am.registor;

/**
 * Register screen.
 */
public interface IIdentifyView {

    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void checkAccountRegisterStatusSuccess();

    void checkAccountRegisterStatusFailure(String msg);

    void getAuthCodeSuccess();

    void getAuthCodeFailure(String msg);

    void onRegisterSuccess();

    void onRegisterFailure(String msg, String code);
}
