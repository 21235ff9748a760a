/*
 * Wraps string and colour lookups on the application context from CommonUiManager.getApp, so
 * callers need no context of their own. It also sets a sized drawable on the right of a TextView.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.CommonUiManager;

/**
 * Resources of the application.
 */
public class ResUtils {

    public static String getString(int resId) {
        return CommonUiManager.getApp().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CommonUiManager.getApp(), resId);
    }

    /**
     * Puts the drawable (width x height px) at the right of the text; 0 or null removes it.
     */
    public static void setCompoundDrawableRight(Context context, TextView textView, Integer drawableRes, int width, int height) {
        if (drawableRes == null || drawableRes == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed here to width x
        // height. A missing drawable leaves the right slot empty, and the left, top and bottom
        // slots are always cleared.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
