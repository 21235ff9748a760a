/*
 * Switches status-bar icons between dark and light by setting or clearing only the
 * LIGHT_STATUS_BAR flag on the decor view. All other system UI flags keep their values. A null
 * activity or window is ignored.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.view.View;

/**
 * Remark: 状态栏深色图标（浅色模式）
 */
public class QMUIStatusBarHelper {

    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
