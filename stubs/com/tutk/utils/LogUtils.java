// A small replacement for the TUTK SDK's LogUtils: tagged logging through android.util.Log.
package com.tutk.utils;

import android.util.Log;

public class LogUtils {
    private static boolean sDebug = true;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void I(String tag, String msg) {
        if (sDebug) Log.i(tag, msg);
    }

    public static void W(String tag, String msg) {
        if (sDebug) Log.w(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getHex(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < Math.min(len, data.length); i++) {
            sb.append(String.format("%02X ", data[i]));
        }
        return sb.toString().trim();
    }
}
