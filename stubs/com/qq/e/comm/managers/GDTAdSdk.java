// Stand-in for the Tencent GDT ad SDK: SDK start; no ad network is reachable here, so start fails.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String sAppId;

    public static void initWithoutStart(Context context, String appId) {
        sAppId = appId;
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new IllegalStateException("ad network not available"));
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
