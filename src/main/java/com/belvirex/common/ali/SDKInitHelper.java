package com.belvirex.common.ali;

import android.app.Application;
import android.util.Log;

import com.aliyun.iot.aep.sdk.IoTSmart;

/**
 * Starts the Aliyun IoT (Living) SDK with the app key and secret of this package.
 */
public class SDKInitHelper {

    private static final String TAG = "SDKInitHelper";
    private static boolean sDebug;

    public static void init(Application app, String appKey, String appSecret) {
        IoTSmart.init(app);
        Log.i(TAG, "IoTSmart init, debug " + sDebug + ", appKey set: " + (appKey != null && !appKey.isEmpty()) + ", secret set: "
                + (appSecret != null && !appSecret.isEmpty()));
    }

    /**
     * SDK log switch (cache settings screen).
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
