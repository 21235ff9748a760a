// Stand-in for the AnyThink (TopOn) ad SDK: an interstitial ad; loads report "no fill", so it is never ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoads;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInterstitialListener l = listener;
        if (l != null) {
            AdLoads.post(() -> l.onInterstitialAdLoadFail(AdError.noFill()));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is ready, so nothing shows. */
    public void show(Activity activity, ATShowConfig showConfig) {
    }
}
