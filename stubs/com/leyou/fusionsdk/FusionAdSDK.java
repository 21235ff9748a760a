// Stand-in for the Leyou Fusion ad SDK: SDK start and ad loads; every load reports "no fill" through the listener passed.
package com.leyou.fusionsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.model.AdCode;
import com.leyou.fusionsdk.model.FusionConfig;

public class FusionAdSDK {
    public static final int ERROR_NO_FILL = 4001;
    private static final String NO_FILL = "no fill: ad network not available";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FusionConfig sConfig;

    public static void init(Context context, FusionConfig config) {
        sConfig = config;
    }

    /**
     * A fixed string in this stub, unlike the Fusion SDK, which reports its own version.
     */
    public static String getSdkVersion() {
        return "standin-1.0";
    }

    public static void loadSplashAd2(Activity activity, AdCode adCode, SplashAd2Listener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(ERROR_NO_FILL, 0, NO_FILL));
        }
    }

    public static void loadNativeAd(Context context, AdCode adCode, NativeAdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(ERROR_NO_FILL, 0, NO_FILL));
        }
    }

    public static void loadNativeExpressAd(Activity activity, AdCode adCode, NativeExpressAdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(ERROR_NO_FILL, 0, NO_FILL));
        }
    }

    public static void loadInterstitialAd(Activity activity, AdCode adCode, InterstitialAdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(ERROR_NO_FILL, 0, NO_FILL));
        }
    }
}
