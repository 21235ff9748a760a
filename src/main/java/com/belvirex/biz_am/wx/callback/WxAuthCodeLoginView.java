package com.belvirex.biz_am.wx.callback;

/**
 * WeChat login result.
 */
public interface WxAuthCodeLoginView {

    void wxLoginSuccess();

    void wxLoginFail(String msg);

    /**
     * No account is bound to this WeChat user yet.
     */
    void wxNoBindUser(String authCode);

    void wxLoginRrror();
}
