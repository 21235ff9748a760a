// Stand-in for the AnyThink (TopOn) ad SDK: a splash ad; loading reports "no ad" to the listener, so the app goes on without one.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoads;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        if (listener != null) {
            AdLoads.post(() -> listener.onNoAdError(AdError.noFill()));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is ready, so nothing shows. */
    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo, ATShowConfig showConfig) {
    }
}
