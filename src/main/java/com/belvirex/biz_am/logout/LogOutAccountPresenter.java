package com.belvirex.biz_am.logout;

/**
 * Logs off (deletes) the account after the verification code.
 */
public interface LogOutAccountPresenter {

    void logoffAccount(String verifyCode);
}
