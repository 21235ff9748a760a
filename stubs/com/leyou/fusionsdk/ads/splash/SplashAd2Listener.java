// Stand-in for the Leyou Fusion ad SDK: splash ad events.
package com.leyou.fusionsdk.ads.splash;

public interface SplashAd2Listener {
    void onSplashAdLoad(SplashAd2 splashAd);

    void onAdExposure();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int errCode, int subErrCode, String msg);
}
