// Stand-in for the Lenovo pay SDK: set-up only; nothing is ever paid here.
package com.smartlenovo.paysdk;

import android.content.Context;

public class LVPaySDK {
    private static boolean sDebugLog;

    public static void init(Context context, String appId, String appKey) {
    }

    public static void debugLog(boolean debug) {
        sDebugLog = debug;
    }
}
