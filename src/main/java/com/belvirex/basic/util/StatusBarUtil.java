/*
 * Sets the status-bar color, makes the bar fully transparent with content drawn beneath it, or
 * chooses dark or light status-bar text. Text color is delegated to QMUIStatusBarHelper.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Remark: 状态栏颜色、透明、文字颜色
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window paints a status-bar color only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes must be a color resource id, which is resolved here, not a color value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps the
        // insets steady when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 白色文字（深色背景）
     */
    public static void setStatusBarTextColorWrite(Activity activity) {
        // Clearing the light flag gives light status-bar text for dark backgrounds.
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /**
     * black 为 true 时黑色文字，否则白色文字
     */
    public static void setStatusBarTextColorBlack(Activity activity, boolean black) {
        if (black) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }
}
