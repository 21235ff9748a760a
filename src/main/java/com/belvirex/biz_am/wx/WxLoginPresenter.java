package com.belvirex.biz_am.wx;

/**
 * WeChat login with the auth code from the WeChat SDK.
 */
public interface WxLoginPresenter {

    void wxAuthCodeLogin(String authCode, String appId);
}
