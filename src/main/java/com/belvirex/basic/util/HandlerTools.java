/*
 * A single shared Handler bound to the main looper. Runnables posted from any thread run on the UI
 * thread, either immediately or after a delay in milliseconds.
 */
package com.belvirex.basic.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Remark: 主线程 Handler
 */
public class HandlerTools {

    private static final HandlerTools INSTANCE = new HandlerTools();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static HandlerTools getInstance() {
        return INSTANCE;
    }

    public void postToUi(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postToUiDelay(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }
}
