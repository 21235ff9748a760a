// Stand-in for the AnyThink (TopOn) ad SDK: posts the "no fill" answers of loads on the main thread.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class AdLoads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoads() {
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
