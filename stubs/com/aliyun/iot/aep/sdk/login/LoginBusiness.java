// Stand-in for the Aliyun IoT SDK: the IoT account session, opened with the auth code the app's server hands out.
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class LoginBusiness {
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static volatile String sAuthCode;

    /** The auth code that opened the session (the IoT cloud knows the account by it), or null. */
    public static String authCode() {
        return sAuthCode;
    }

    public static boolean isLogin() {
        return sAuthCode != null;
    }

    /** Any auth code the app's server issued opens the session; an empty one is refused. */
    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        sMain.post(() -> {
            if (TextUtils.isEmpty(authCode)) {
                if (callback != null) {
                    callback.onLoginFailed(400, "empty auth code");
                }
                return;
            }
            sAuthCode = authCode;
            if (callback != null) {
                callback.onLoginSuccess();
            }
        });
    }

    public static void logout(ILogoutCallback callback) {
        sMain.post(() -> {
            sAuthCode = null;
            if (callback != null) {
                callback.onLogoutSuccess();
            }
        });
    }
}
