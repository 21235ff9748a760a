package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;

/**
 * Resets the password; the phone or email and the code come in the Intent extras.
 */
public interface SetPasswordModel {

    void onSetPassword(String password, boolean isRegister, Intent data, OnSetPasswordListener onSetPasswordListener);

    interface OnSetPasswordListener {

        void onFailed();

        void onFailed(String msg);

        void onPleaseInputPassword();

        void onSuccess(String msg);
    }
}
