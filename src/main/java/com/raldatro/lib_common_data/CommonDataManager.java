/*
 * Keeps the Application given to init so this package can read string resources.
 */
package com.raldatro.lib_common_data;

import android.app.Application;

/**
 * 数据模块初始化，保存 Application 供读取提示文字
 */
public class CommonDataManager {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    static String getString(int resId) {
        // Before init runs, every lookup returns "" instead of failing.
        return sApp == null ? "" : sApp.getString(resId);
    }
}
