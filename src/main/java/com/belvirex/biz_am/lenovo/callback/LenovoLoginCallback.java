package com.belvirex.biz_am.lenovo.callback;

/**
 * Lenovo ID SDK login result.
 */
public interface LenovoLoginCallback {

    void loginSuccess(String token, String user);

    void loginFail();
}
