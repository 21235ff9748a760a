// Stand-in for the Leyou Fusion ad SDK: interstitial ad events.
package com.leyou.fusionsdk.ads.interstitial;

public interface InterstitialAdListener {
    void onInterstitialAdLoad(InterstitialAd ad);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int errCode, int subErrCode, String msg);
}
