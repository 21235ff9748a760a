/*
 * Holds the process-wide Application passed to init and a Handler bound to the main looper.
 */
package com.belvirex.lib_common_ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * UI module initialisation: keeps the Application and a main-thread handler.
 */
public class CommonUiManager {

    /**
     * Null until init is called.
     */
    private static Application sApp;
    /**
     * Built at class load and bound to the main looper, so anything posted to it runs on the UI
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
