// Stand-in for the Leyou Fusion ad SDK: a loaded interstitial ad (none is ever loaded here).
package com.leyou.fusionsdk.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    InterstitialAd() {
    }

    public boolean isValid() { return false; }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
