// Stand-in for the Baidu Mobads SDK: splash ad events.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String msg);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdSkip();
}
