// Stand-in for the Tencent Cloud CLS Android producer: the app's version and package name.
package com.tencentcloudapi.cls.android.scheme;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
