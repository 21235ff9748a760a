/*
 * Wraps the Logger library behind one on/off switch and a fixed tag prefix. init must run once the
 * application context is available. It sets the switch, derives a short app tag, and registers a
 * CSV disk adapter and a logcat adapter. Until init runs, every level method is silent because the
 * switch starts false. Each level method joins the SDK tag to the caller's tag, and allLogI splits
 * long text into debug-level chunks.
 */
package com.belvirex.androidmysdk.util;

import android.text.TextUtils;

import com.belvirex.androidmysdk.MYApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * <pre>
 *     desc   : 日志输出工具类
 * </pre>
 */
public class LogUtils {
    private static String tagApp = "App";
    private static final String tagSDK = "MYSDK";
    private static Boolean mLogEnable = false;
    /**
     * Only stored by the setter and returned by the getter; no logging decision here reads it.
     */
    private static Boolean isRelease = false;

    public static String getTAGName(String page) {
        return "MAIN-" + page;
    }

    public static void init(Boolean enable, String path) {
        String packageName = MYApplication.getContext().getPackageName();
        if (!TextUtils.isEmpty(packageName) && packageName.contains(".")) {
            // Keeps the last dotted segment of the package name, cut to at most six characters:
            // com.foo.monitor gives monito. A name without a dot keeps the default App.
            tagApp = packageName.substring(packageName.lastIndexOf(".") + 1);
            tagApp = tagApp.substring(0, Math.min(tagApp.length(), 6));
        }

        mLogEnable = enable;

        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .setContext(MYApplication.getContext())
                .tag(LogUtils.tagApp)
                .tagSDK(tagSDK)
                .setFolderPath(path)
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));

        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(LogUtils.tagApp)
                .showThreadInfo(false)
                .tagSDK(tagSDK)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static Boolean getIsRelease() {
        return isRelease;
    }

    public static void allLogI(String tag, String content) {
        int p = 2048; // 单段最大长度
        // The two tests together mean a length over 2048. A 5000-character message prints as 2048,
        // 2048 and 904 characters, all at debug level even though the method name says info.
        if (content.length() >= p && content.length() != p) {
            while (content.length() > 2048) {// 剩余长度大于2048
                String str0 = content.substring(0, 2048);
                content = content.substring(2048);// 从剩余子节串中删除打印到LogCat的字节串
                d(tag, str0);// 并打印
            }
            d(tag, content);// 剩余字节长度小于等于2048
        } else {
            d(tag, content);// 长度不超过2048
        }
    }

    public static void setIsRelease(Boolean isRelease) {
        LogUtils.isRelease = isRelease;
    }

    public static void d(String tag, String message) {
        if (mLogEnable) {
            // The tag passed to Logger is the SDK tag joined directly to the caller's tag, so
            // Player becomes MYSDKPlayer. Every level method below prefixes the tag the same way.
            Logger.t(tagSDK + tag).d(message);
        }
    }

    public static void i(String tag, String message) {
        if (mLogEnable) {
            Logger.t(tagSDK + tag).i(message);
        }
    }

    public static void v(String tag, String message) {
        if (mLogEnable) {
            Logger.t(tagSDK + tag).v(message);
        }
    }

    public static void w(String tag, String message) {
        if (mLogEnable) {
            Logger.t(tagSDK + tag).w(message);
        }
    }

    public static void e(String tag, String message) {
        if (mLogEnable) {
            Logger.t(tagSDK + tag).e(message);
        }
    }

    public static void wtf(String tag, String message) {
        if (mLogEnable) {
            Logger.t(tagSDK + tag).wtf(message);
        }
    }

    public static Boolean isEnable() {
        return mLogEnable;
    }
}
