/*
 * Result callbacks of the token login: success, or failure with a message.
 */
package com.belvirex.biz_am.lenovo.callback;

/**
 * Lenovo login screen.
 */
public interface LenovoLoginView {

    void lenovoLoginSuccess();

    void lenovoLoginFail(String msg);
}
