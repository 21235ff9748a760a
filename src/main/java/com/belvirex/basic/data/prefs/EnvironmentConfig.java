/*
 * Keeps the log switch under one preferences key and exposes the client headers that
 * HeaderInterceptor adds to requests.
 */
package com.belvirex.basic.data.prefs;

import android.util.Pair;

import com.belvirex.basic.net.http.interceptor.HeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Remark: 调试开关（日志）
 */
public class EnvironmentConfig {
    private static final String KEY_TLOG = "environment_tlog";

    public static boolean getTLog() {
        // false when the switch was never set.
        return SharedPrefsManager.getBoolean(KEY_TLOG, false);
    }

    public static void setTLog(boolean open) {
        SharedPrefsManager.putBoolean(KEY_TLOG, open);
    }

    /**
     * 当前环境下请求带的客户端请求头（名, 值），交给Flutter页面的请求使用。
     */
    public static List<Pair<String, String>> getHeaders() {
        // Builds a throwaway request to a placeholder URL only to collect the headers
        // addClientHeaders puts on it; the request is not sent.
        Headers headers = HeaderInterceptor.addClientHeaders(new Request.Builder().url("http://localhost/")).build().headers();
        List<Pair<String, String>> list = new ArrayList<>();
        // Keeps header order and repeated names, one pair per header line.
        for (int i = 0; i < headers.size(); i++) {
            list.add(new Pair<>(headers.name(i), headers.value(i)));
        }
        return list;
    }
}
