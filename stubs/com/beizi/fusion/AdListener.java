// Stand-in for the Beizi ad SDK: splash ad events.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdFailedToLoad(int errorCode);
}
