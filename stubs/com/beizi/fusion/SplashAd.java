// Stand-in for the Beizi ad SDK: a splash ad; loading reports failure ("no fill") to the listener.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** Error code of an ad request that got no ad. */
    public static final int ERROR_NO_FILL = 3;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long totalTime) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        if (listener != null) {
            handler.post(() -> listener.onAdFailedToLoad(ERROR_NO_FILL));
        }
    }

    /** Nothing loaded, so nothing shows. */
    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
