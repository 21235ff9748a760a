package com.belvirex.biz_am.logout;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.PersonalInformationView;

/**
 * Sign-out result where no screen waits for it (the sign-out after a Lenovo ID log-out): it is
 * only logged.
 */
public class PersonalInformationViewImpl implements PersonalInformationView {
    private static final String TAG = "PersonalInformationViewImpl";

    @Override
    public void onLogoutSuccess() {
        LogUtil.i(TAG, "logout success");
    }

    @Override
    public void onLogoutFailed(String errorCode) {
        LogUtil.e(TAG, "logout failed " + errorCode);
    }
}
