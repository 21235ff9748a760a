// Stand-in for the Tencent GDT ad SDK: a splash ad; fetching reports "no ad" to the listener.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final int ERROR_NO_AD = 5004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener != null) {
            MAIN.post(() -> listener.onNoAD(new AdError(ERROR_NO_AD, "no fill: ad network not available")));
        }
    }

    /** Nothing fetched, so nothing shows. */
    public void showAd(ViewGroup container) {
    }

    /** Nothing is ever fetched. */
    public boolean isValid() {
        return false;
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
