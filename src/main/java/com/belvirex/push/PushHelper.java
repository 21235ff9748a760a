package com.belvirex.push;

import android.content.Context;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;

/**
 * Binds push to the logged-in user (alias = user id) and keeps the device token of each channel.
 */
public class PushHelper {

    private static final String KEY_ALIAS = "push_alias";
    private static final String KEY_TOKEN = "push_token_";

    public static void setupPushAlias(Context context) {
        String userId = SharedPrefsManager.getString("login_userid", "");
        SharedPrefsManager.putString(KEY_ALIAS, userId);
        LogUtil.i("PushHelper", "push alias set for user " + userId);
    }

    public static String getAlias() {
        return SharedPrefsManager.getString(KEY_ALIAS, "");
    }

    /**
     * Stores the channel's device token; an empty token is ignored.
     */
    public static void onReportToken(String token, String channel) {
        if (token == null || token.isEmpty()) {
            return;
        }
        SharedPrefsManager.putString(KEY_TOKEN + channel, token);
    }

    public static String getToken(String channel) {
        return SharedPrefsManager.getString(KEY_TOKEN + channel, "");
    }
}
