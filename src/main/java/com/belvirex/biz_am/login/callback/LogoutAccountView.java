/*
 * Account deletion outcomes: success, server failure with code and message, or error.
 */
package com.belvirex.biz_am.login.callback;

/**
 * Log-off (delete account) result.
 */
public interface LogoutAccountView {

    void logOutSuccess();

    void logOutFail(String code, String msg);

    void logOutError();
}
