/*
 * Reads plain and formatted string resources through the application context, so callers need no
 * Activity or View to get them.
 */
package com.belvirex.basic.util;

import com.belvirex.basic.app.BasicApplication;

/**
 * Remark: 从 Application 取资源
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return BasicApplication.getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BasicApplication.getAppContext().getString(resId, args);
    }
}
