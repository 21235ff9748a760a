// Stand-in for the Leyou Fusion ad SDK: a loaded splash ad (none is ever loaded here).
package com.leyou.fusionsdk.ads.splash;

import android.view.ViewGroup;

public class SplashAd2 {
    SplashAd2() {
    }

    public void showAd(ViewGroup container) {
    }

    public void destroy() {
    }
}
