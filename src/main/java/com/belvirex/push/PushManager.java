package com.belvirex.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.belvirex.basic.R;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.push.util.NotificationUtil;

/**
 * Push set-up: keeps the push app id and keys, creates the notification channel, and tells
 * whether push is bound to a logged-in user.
 */
public class PushManager {

    private static String sAppId = "";
    private static String sAppKey = "";

    public static void init(Application app, String appId, String appKey, String key3, String key4, String key5, String key6) {
        sAppId = appId;
        sAppKey = appKey;
        NotificationUtil.createNotificationChannel(app, NotificationUtil.DEFAULT_CHANNEL, app.getString(R.string.push_channel_name),
                app.getString(R.string.push_channel_name));
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    /**
     * A user is logged in and push has an alias for him.
     */
    public static boolean isLogin(Context context) {
        String userId = SharedPrefsManager.getString("login_userid", "");
        return !userId.isEmpty() && userId.equals(PushHelper.getAlias());
    }

    public static boolean isSupportVivoPush(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
