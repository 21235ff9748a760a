/*
 * Screen size and dp-to-pixel helpers that read display metrics. dp2px uses the given context's
 * resources. dpToPx needs no context and uses the system resources instead. getNavMenuHeight reads
 * framework resources by name.
 */
package com.belvirex.basic.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Remark: 尺寸换算与屏幕尺寸
 */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 底部导航栏高度，没有时为 0
     */
    public static int getNavMenuHeight(Context context) {
        Resources res = context.getResources();
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform reports that no navigation bar is shown, return 0. If that flag
        // resource is not found, the height is still read.
        if (showId > 0 && !res.getBoolean(showId)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the dimen is not defined, so the height counts as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
