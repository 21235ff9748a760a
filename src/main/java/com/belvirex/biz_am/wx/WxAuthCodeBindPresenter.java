package com.belvirex.biz_am.wx;

/**
 * Binds WeChat to the signed-in account.
 */
public interface WxAuthCodeBindPresenter {

    void wxAuthCodeBind(String authCode, String appId);
}
