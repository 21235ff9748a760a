/*
 * Sends a page to login after a token failure, doing nothing for a null activity and running the
 * route on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.ali.router.Router;

/**
 * 页面基类共用的工具。
 */
public class BelvirexBaseUtils {

    /**
     * token失效跳转登录，在主线程执行。
     */
    public static void tokenErrorToLogin(Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(() -> Router.tokenErrorToLogin(activity));
    }
}
