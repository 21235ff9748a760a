/*
 * Registration presenter contract: check whether an account is registered, request a code plainly
 * or with captcha result fields, and register with the code, password and region.
 */
package com.belvirex.biz_am.registor;

/**
 * Register screen presenter.
 */
public interface IIdentifyPresenter {

    void checkAccountRegisterStatus(String account);

    void getAuthCode(String username, String password, String region);

    void getAuthCodeByJiYan(String username, String password, int operate, String lotNumber, String captchaOutput, String passToken, String genTime);

    void register(String username, String authCode, String password, String region);
}
