// Stand-in for the Kuaishou ad SDK: SDK init and start; the network is not reachable here, so both report failure.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig sConfig;
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        sConfig = config;
        if (config != null && config.initCallback != null) {
            config.initCallback.onFail(-1, "ad network not available");
        }
        return false;
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }

    public static void start() {
        if (sConfig != null && sConfig.startCallback != null) {
            sConfig.startCallback.onFail(-1, "ad network not available");
        }
    }
}
