// Stand-in for the AnyThink (TopOn) ad SDK: native ad requests; each reports "no fill", so no ad is ever ready.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoads;

import java.util.Map;

/**
 * Requests post a no-fill failure, status is never ready and getNativeAd gives null, whereas
 * AnyThink loads real ads.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        if (listener != null) {
            AdLoads.post(() -> listener.onNativeAdLoadFail(AdError.noFill()));
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false);
    }

    public NativeAd getNativeAd() {
        return null;
    }

    public NativeAd getNativeAd(ATShowConfig showConfig) {
        return null;
    }
}
