/*
 * Collects app and phone facts and small activity helpers around the Application returned by
 * BasicApplication. Package queries go through packageInfo, and the version getters turn its null
 * result on failure into an empty string or 0. Other methods read Build fields, search running
 * processes, check installed packages, compare an activity with the app's own activity stack
 * tracker, and change window or runtime flags.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.common.AccountManager;

import java.util.List;

/**
 * 应用、手机信息
 */
public class AppUtil {

    public static Application getApplication() {
        return BasicApplication.getAppContext();
    }

    /**
     * Catches any exception and returns null, so callers handle a missing PackageInfo instead of
     * an exception.
     */
    private static PackageInfo packageInfo() {
        try {
            Context context = getApplication();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // A result of 0 stands for "could not be read".
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionCode() {
        return String.valueOf(getVersionCode());
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 应用无权读取 IMEI，返回空串
     */
    public static String getImei() {
        return "";
    }

    public static String getOaid() {
        return AccountManager.getOaId();
    }

    /**
     * Searches the running processes for the given pid. When the service or list is unavailable,
     * or no entry matches, it returns the package name, which is the default name of an app's main
     * process.
     */
    public static String getProcessName(int pid) {
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return getApplication().getPackageName();
    }

    /**
     * Only NameNotFoundException maps to false; other exceptions from the package manager
     * propagate to the caller.
     */
    public static boolean isInstallApp(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same check as isInstallApp, with the parameters in the opposite order.
     */
    public static boolean isInstallAppNew(Context context, String packageName) {
        return isInstallApp(packageName, context);
    }

    /**
     * activity 是否为本应用最上层的页面
     */
    public static boolean isTopActivity(Activity activity) {
        // A null or finishing activity never counts as top.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Activity top = com.belvirex.basic.component.ActivityManager.getInstance().getTopActivity();
        // When the tracker has no top activity at all, the answer is true.
        return top == null || top == activity;
    }

    public static void keepScreenOn(Activity activity) {
        // The flag applies to this window only and is never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 关闭 Android P 上使用隐藏接口时的系统提示框
     */
    public static void closeAndroidPDialog() {
        // Uses reflection to reach the current ActivityThread and set its mHiddenApiWarningShown
        // field to true. Every Throwable is swallowed, so where that method or field is absent the
        // call does nothing.
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Method current = cls.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            java.lang.reflect.Field field = cls.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(thread, true);
        } catch (Throwable e) {
            // 字段不存在时忽略
        }
    }
}
