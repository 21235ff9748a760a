/*
 * Reports whether the activity's current configuration is landscape. Portrait, square and
 * undefined orientations all return false.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Remark: 横竖屏
 */
public class ScreenChangeUtil {

    public static boolean getScreenOrientationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
