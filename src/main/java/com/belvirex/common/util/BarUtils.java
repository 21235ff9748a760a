/*
 * Reads system bar information: the status bar height from the platform's dimension resource, and
 * whether an activity's window shows its navigation bar background.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏、导航栏
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0
        // pixels.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 底部导航栏是否显示
     */
    public static boolean isNavBarVisible(Activity activity) {
        // Only direct children of the decor view are checked; when none has the
        // navigationBarBackground id, the bar counts as not visible.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getId() == android.R.id.navigationBarBackground) {
                return child.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
