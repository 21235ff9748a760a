/*
 * Runs Runnables on the main thread through a Handler bound to the main Looper.
 */
package com.belvirex.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public class UiThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously instead of being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delay) {
        // Always posts, even when called from the main thread.
        HANDLER.postDelayed(runnable, delay);
    }
}
