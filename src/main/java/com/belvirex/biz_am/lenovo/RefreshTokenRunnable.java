/*
 * Asks the SDK helper for a token and user, hands them to a login presenter with the retry flag
 * set, and reschedules itself on the handler an hour later. The presenter's results are only
 * logged. The context is held weakly. Once it has been collected, run returns before rescheduling,
 * which ends the cycle.
 */
package com.belvirex.biz_am.lenovo;

import android.content.Context;
import android.os.Handler;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginCallback;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginView;

import java.lang.ref.WeakReference;

/**
 * Refreshes the app token from the Lenovo ID token, then again every hour while the handler
 * lives.
 */
public class RefreshTokenRunnable implements Runnable {
    private static final String TAG = "RefreshTokenRunnable";
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;

    private final WeakReference<Context> mContext;
    private final Handler mHandler;

    public RefreshTokenRunnable(Context context, Handler handler) {
        this.mContext = new WeakReference<>(context);
        this.mHandler = handler;
    }

    @Override
    public void run() {
        final Context context = mContext.get();
        if (context == null) {
            return;
        }
        LenovoSdkHelper.getTokenAndAccount(context, new LenovoLoginCallback() {
            @Override
            public void loginSuccess(String token, String user) {
                new LenovoLoginPresenterImpl(new LenovoLoginView() {
                    @Override
                    public void lenovoLoginSuccess() {
                        LogUtil.i(TAG, "token refreshed");
                    }

                    @Override
                    public void lenovoLoginFail(String msg) {
                        LogUtil.e(TAG, "token refresh failed " + msg);
                    }
                }).lenovoLogin(token, user, context.getPackageName(), true);
            }

            @Override
            public void loginFail() {
                LogUtil.e(TAG, "no lenovo token");
            }
        }, null);
        // The next run is posted once getTokenAndAccount returns, whatever the login outcome. A
        // null handler makes this a single refresh.
        if (mHandler != null) {
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    }
}
