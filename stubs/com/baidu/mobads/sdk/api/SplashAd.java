// Stand-in for the Baidu Mobads SDK: a splash ad; loading reports "no fill" to the listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            MAIN.post(() -> listener.onAdFailed("no fill: ad network not available"));
        }
    }

    /** Nothing loaded, so nothing shows. */
    public void show(ViewGroup container) {
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winPrice) {
    }
}
