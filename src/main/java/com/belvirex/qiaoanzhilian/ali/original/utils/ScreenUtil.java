/*
 * Static helper that turns dp into whole pixels using the display density; the private constructor
 * keeps it from being instantiated.
 */
package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp 换成像素，四舍五入
     */
    public static int convertDp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the value: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
