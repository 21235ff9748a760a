/*
 * Wraps the Lenovo ID account SDK and the LVPaySDK payment SDK in static calls, and every account
 * call passes the same fixed package string. init starts both SDKs and sets display options on the
 * custom bean for RID. The other methods call into the LenovoIDApi that init set up.
 * getTokenAndAccount and getPhoneBind both report their result through a LenovoLoginCallback.
 * Logout listeners are set and cleared directly on LenovoIDApi.
 */
package com.belvirex.biz_am.lenovo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginCallback;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnAuthenListener;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.smartlenovo.paysdk.LVPaySDK;

public class LenovoSdkHelper {

    private static final String TAG = "LenovoSdkHelper";

    /**
     * Realm id passed to getCustomBean in init to get the bean whose login options are set there.
     */
    public static final String RID = "iddemo.lenovo.com";

    /**
     * 初始化联想sdk
     *
     * @param context
     */
    public static void init(Context context) {
        LenovoIDApi.init(context, "com.lenovo.ced.smarteye", null);
        LVPaySDK.init(context, AppSecretUtils.decrypt(""), AppSecretUtils.decrypt(""));

        // The flags are changed on the returned bean in place; no separate call passes the bean
        // back to the SDK.
        LenovoSetBean bean = LenovoIDApi.getCustomBean(context, RID);
        // 是否需要隐私协议
        bean.show_privacy = true;
        // 是否需要二维码方式登录
        bean.has_qrcode = false;

        // Turns on payment SDK debug logging with no build check, so it is on for every build.
        LVPaySDK.debugLog(true);
    }

    /**
     * 显示账号管理页面
     *
     * @param context
     */
    public static void showAccountManage(Context context) {
        LenovoIDApi.showAccountPage(context, "com.lenovo.ced.smarteye", null);
    }

    /**
     * 判断联想SDK是否已经登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Only the ONLINE status counts as logged in; every other status returns false.
        return LenovoIDApi.getStatus(context) == LOGIN_STATUS.ONLINE;
    }

    /**
     * 对联想账号注销的监听
     *
     * @param listener
     */
    public static void logoutListener(OnLogoutFinishListener listener) {
        LenovoIDApi.setLogoutFinishListener(listener);
    }

    /**
     * Passing null removes the listener registered through logoutListener.
     */
    public static void clearLogoutListener() {
        LenovoIDApi.setLogoutFinishListener(null);
    }

    /**
     * 获取 ID
     *
     * @param mCtx
     * @param accountName
     * @return
     */
    public static String getLenovoId(Context mCtx, String accountName) {
        // Looks up the user record for accountName under the app package and returns its id string
        // straight from that record.
        return LenovoIDApi.getUserId(mCtx, accountName, "com.lenovo.ced.smarteye").getUserId();
    }

    /**
     * 获取应用登录的 TOKEN 及 USERNAME
     *
     * @param mCtx
     * @param callback
     * @param listener
     */
    public static void getTokenAndAccount(Context mCtx, LenovoLoginCallback callback, OnThirdLoginListener listener) {
        // Requests the service token for the app package; the false flag and the third-party login
        // listener are passed to the SDK unchanged. On success the result string is the token, and
        // it reaches the callback as the first argument of loginSuccess together with the SDK's
        // stored user name.
        LenovoIDApi.getStData(mCtx, "com.lenovo.ced.smarteye", new OnAuthenListener() {
            @Override
            public void onFinished(boolean success, String result) {
                if (success && !TextUtils.isEmpty(result)) {
                    String userName = LenovoIDApi.getUserName(mCtx);
                    LogUtil.i(TAG, "username=" + userName);
                    // If a token arrives but the user name is empty, neither loginSuccess nor
                    // loginFail is called, so the caller gets no answer at all.
                    if (!TextUtils.isEmpty(userName)) {
                        callback.loginSuccess(result, userName);
                    }
                } else {
                    callback.loginFail();
                }
            }
        }, false, listener);
    }


    /**
     * 获取绑定过的联想账号
     *
     * @param context
     * @param callback
     */
    @SuppressLint("StaticFieldLeak")
    public static void getPhoneBind(Context context, String token, LenovoLoginCallback callback) {
        // The account lookup runs in doInBackground on a worker thread, and onPostExecute hands
        // the result to the callback on the main thread; the lint suppression covers the anonymous
        // task holding context and callback.
        new AsyncTask<Void, Void, AccountInfo>() {
            @Override
            public AccountInfo doInBackground(Void... arg0) {
                return LenovoIDApi.getAccountInfo(context, token, "com.lenovo.ced.smarteye");
            }

            @Override
            public void onPostExecute(AccountInfo info) {
                // A null result or an account with no bound phone counts as failure; otherwise the
                // callback gets the same token passed in, with the phone number as the account
                // name.
                if (info == null || !info.isBinded()) {
                    callback.loginFail();
                } else {
                    LogUtil.i(TAG, "PhoneNumber=" + info.getPhoneNumber());
                    callback.loginSuccess(token, info.getPhoneNumber());
                }
            }
        }.execute();
    }


    /**
     * 注销
     *
     * @param mCtx
     * @return
     */
    public static boolean setLogout(Context mCtx) {
        // Returns the SDK's own boolean result for the logout.
        return LenovoIDApi.setLogout(mCtx);
    }

}
