// Stand-in for the Lenovo ID SDK: no Lenovo account service is reachable here, so no account is ever signed in and token requests fail.
package com.lenovo.lsf.lenovoid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;

public class LenovoIDApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LenovoSetBean sCustomBean = new LenovoSetBean();
    private static OnLogoutFinishListener sLogoutListener;

    public static void init(Context context, String rid, Bundle options) {
    }

    public static LenovoSetBean getCustomBean(Context context, String rid) {
        return sCustomBean;
    }

    /** The sign-in page of the Lenovo app; it does not exist here. */
    public static void showAccountPage(Context context, String rid, Bundle options) {
    }

    public static LOGIN_STATUS getStatus(Context context) {
        return LOGIN_STATUS.OFFLINE;
    }

    public static String getUserName(Context context) {
        return null;
    }

    public static LenovoUserId getUserId(Context context, String accountName, String rid) {
        return new LenovoUserId(null);
    }

    public static void getStData(Context context, String rid, OnAuthenListener listener, boolean showLogin,
                                 OnThirdLoginListener thirdLoginListener) {
        if (listener != null) {
            MAIN.post(() -> listener.onFinished(false, null));
        }
    }

    public static AccountInfo getAccountInfo(Context context, String token, String rid) {
        return null;
    }

    public static void setLogoutFinishListener(OnLogoutFinishListener listener) {
        sLogoutListener = listener;
    }

    public static boolean setLogout(Context context) {
        OnLogoutFinishListener listener = sLogoutListener;
        if (listener != null) {
            MAIN.post(listener::onLogoutFinish);
        }
        return true;
    }
}
