// Stand-in for the AnyThink (TopOn) ad SDK: SDK start; it remembers the app id and serves no ads.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Init only stores the app id; version and test-mode device info are fixed texts, unlike AnyThink.
 */
public class ATSDK {
    private static String sAppId;
    private static final Map<String, Object> sCustomMap = new HashMap<>();
    private static boolean sNetworkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        sCustomMap.clear();
        if (customMap != null) {
            sCustomMap.putAll(customMap);
        }
    }

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "standin-1.0";
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        if (callback != null) {
            callback.deviceInfo("{\"standin\":true}");
        }
    }
}
