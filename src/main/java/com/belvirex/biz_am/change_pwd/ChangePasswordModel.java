/*
 * Contract for a password change. The model takes the phone, old and new password, and answers on
 * one listener that separates input errors, server success or failure messages, and a token error.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * Changes the password of the signed-in account.
 */
public interface ChangePasswordModel {

    void onChangePassword(String phone, String oldPwd, String newPwd, onChangePasswordListener listener);

    interface onChangePasswordListener {

        void onPhoneIsEmpty();

        void onPasswordLengthError();

        void onPasswordIsEmpty();

        void onChangeSuccess(String msg);

        void onChangeFailed(String msg);

        void onTokenError();
    }
}
