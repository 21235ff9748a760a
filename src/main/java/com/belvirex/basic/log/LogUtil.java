/*
 * Thin static wrapper over the Logger library that passes a message on only when
 * LogUtils.isEnable() is true; the tagged variants go through Logger.t(tag). allLogI splits long
 * text so that no logged piece is longer than 2048 characters.
 */
package com.belvirex.basic.log;

import com.belvirex.androidmysdk.util.LogUtils;
import com.orhanobut.logger.Logger;

public class LogUtil {

    public static void d(String message) {
        if (LogUtils.isEnable()) {
            Logger.d(message);
        }
    }

    public static void e(String message) {
        if (LogUtils.isEnable()) {
            Logger.e(message);
        }
    }

    public static void i(String message) {
        if (LogUtils.isEnable()) {
            Logger.i(message);
        }
    }

    public static void v(String message) {
        if (LogUtils.isEnable()) {
            Logger.v(message);
        }
    }

    public static void w(String message) {
        if (LogUtils.isEnable()) {
            Logger.w(message);
        }
    }

    public static void wtf(String message) {
        if (LogUtils.isEnable()) {
            Logger.wtf(message);
        }
    }

    /**
     * Tagged overloads apply the tag to this one call only, through Logger.t.
     */
    public static void d(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).d(message);
        }
    }

    public static void e(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).e(message);
        }
    }

    public static void i(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).i(message);
        }
    }

    public static void v(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).v(message);
        }
    }

    public static void w(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).w(message);
        }
    }

    public static void wtf(String tag, String message) {
        if (LogUtils.isEnable()) {
            Logger.t(tag).wtf(message);
        }
    }

    /**
     * payloadStr must not be null; every piece is logged at debug level through d(tag, ...), and
     * each piece is still subject to the enable check.
     */
    public static void allLogI(String tag, String payloadStr) {
        // Text of up to and including 2048 characters, for example exactly 2048, is logged in a
        // single call.
        if (payloadStr.length() < 2048 || payloadStr.length() == 2048) {
            d(tag, payloadStr);
            return;
        }
        // A 5000-character payload logs 2048 characters, then another 2048, and the loop ends with
        // 904 left, which are logged after it.
        while (payloadStr.length() > 2048) {
            String logContent = payloadStr.substring(0, 2048);
            payloadStr = payloadStr.substring(2048);
            d(tag, logContent);
        }
        d(tag, payloadStr);
    }

}
