// Stand-in for the AnyThink (TopOn) ad SDK: a banner view; loading it reports "no fill" and it stays empty.
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoads;

import java.util.Map;

/**
 * Loading posts a no-fill failure instead of requesting an ad as AnyThink does.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setShowConfig(ATShowConfig showConfig) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATBannerListener l = listener;
        if (l != null) {
            AdLoads.post(() -> l.onBannerFailed(AdError.noFill()));
        }
    }
}
