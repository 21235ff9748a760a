/*
 * Wraps the Aliyun IoT SDK's login calls. authCodeLogin signs in with an auth code from the app
 * server and passes success or the error text to an optional callback. logout signs out and only
 * logs the outcome, and setCountry hands the country choice straight to the SDK.
 */
package com.belvirex.biz_am.ali;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.log.LogUtil;

/**
 * Signs the Aliyun IoT account in and out with the auth code the app server hands out.
 */
public class AliAccountHelper {
    private static final String TAG = "AliAccountHelper";

    /**
     * Receives the SDK's login outcome. On failure only the error text is passed on; the numeric
     * code is logged but not forwarded.
     */
    public interface AuthCodeLoginCallback {

        void onLoginSuccess();

        void onLoginFailed(String errorMsg);
    }

    public static void authCodeLogin(String authCode, final AuthCodeLoginCallback callback) {
        LoginBusiness.authCodeLogin(authCode, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtil.d(TAG, "authCodeLogin success");
                // A null callback is allowed, in which case the result is only logged.
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed(int code, String error) {
                LogUtil.e(TAG, "authCodeLogin failed " + code + " " + error);
                if (callback != null) {
                    callback.onLoginFailed(error);
                }
            }
        });
    }

    public static void logout() {
        // No caller learns the outcome; success and failure are only logged.
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                LogUtil.d(TAG, "logout success");
            }

            @Override
            public void onLogoutFailed(int code, String error) {
                LogUtil.e(TAG, "logout failed " + code + " " + error);
            }
        });
    }

    public static void setCountry(IoTSmart.Country country, IoTSmart.ICountrySetCallBack callBack) {
        IoTSmart.setCountry(country, callBack);
    }
}
