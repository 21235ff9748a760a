/*
 * Routes business log lines to LogUtil, choosing error or info level from a level string, and logs
 * throwables at error level with the level text as a prefix.
 */
package com.belvirex.common.util;

import com.belvirex.basic.log.LogUtil;

/**
 * 业务异常日志（级别、标签、内容）
 */
public class Buglys {

    public static void LogInString(String level, String tag, String msg) {
        // Only "error" in any letter case selects error level; every other value, including null,
        // logs at info.
        if ("error".equalsIgnoreCase(level)) {
            // String.valueOf turns a null msg into the text "null" rather than failing.
            LogUtil.e(tag, String.valueOf(msg));
        } else {
            LogUtil.i(tag, String.valueOf(msg));
        }
    }

    public static void LogInThrowable(String level, String tag, Throwable throwable) {
        // Always logs at error level whatever level says; a null throwable leaves only the level
        // and ": ".
        LogUtil.e(tag, level + ": " + (throwable == null ? "" : throwable.toString()));
    }

    public static void LogInException(String level, String tag, Exception e) {
        LogInThrowable(level, tag, e);
    }
}
