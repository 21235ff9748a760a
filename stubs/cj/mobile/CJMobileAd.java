// Stand-in for the CJ ad SDK: start (the network is not reachable here, so it reports failure) and privacy settings.
package cj.mobile;

import android.content.Context;

import cj.mobile.listener.CJInitListener;

public class CJMobileAd {
    private static boolean sPrivacyCompliance;
    private static boolean sCanUseAppList = true;
    private static String sAppUserId;
    private static String sOaid;

    public static void init(Context context, String appKey, CJInitListener listener) {
        if (listener != null) {
            listener.initFailed("ad network not available");
        }
    }

    public static void privacyCompliance(Context context, boolean agreed) {
        sPrivacyCompliance = agreed;
    }

    public static void isCanUseAppList(boolean canUse) {
        sCanUseAppList = canUse;
    }

    public static void setAppUserId(String userId) {
        sAppUserId = userId;
    }

    public static void setOaid(Context context, String oaid) {
        sOaid = oaid;
    }
}
