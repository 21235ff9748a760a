package com.belvirex.common.util;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the app's window area (the display height less the system bars it leaves out). */
    public static int getAppScreenHeight(Context context) {
        return getScreenHeight(context);
    }
}
