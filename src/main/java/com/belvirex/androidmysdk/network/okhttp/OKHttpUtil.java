package com.belvirex.androidmysdk.network.okhttp;

import com.belvirex.androidmysdk.util.CommonUtil;
import com.belvirex.androidmysdk.util.SharedPrefsManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP to the device's CGI (AP and local mode): GET with query parameters, and the signed form
 * that adds the user and the md5 of the device key.
 */
public class OKHttpUtil {
    public static OkHttpClient sOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private static volatile OKHttpUtil sInstance;

    public static OKHttpUtil getInstance() {
        if (sInstance == null) {
            synchronized (OKHttpUtil.class) {
                if (sInstance == null) {
                    sInstance = new OKHttpUtil();
                }
            }
        }
        return sInstance;
    }

    public String getParamUrl(String url, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || params == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public Call RequestGet(String url) {
        return sOkHttpClient.newCall(new Request.Builder().url(url).get().build());
    }

    public void RequestGetNonSync(String url, Callback callback) {
        RequestGet(url).enqueue(callback);
    }

    public void RequestGetNonSync(String url, Map<String, String> params, Callback callback) {
        RequestGet(getParamUrl(url, params)).enqueue(callback);
    }

    /**
     * Signed request: userid admin and userkey md5 of the key kept for the local device (the
     * default key before one was set). newKey is kept as "newKeySet" until the device took it.
     */
    public void RequestGetNonSyncJiaMi(String url, Map<String, String> params, String newKey, Callback callback) {
        String deviceId = SharedPrefsManager.getString("local_deviceID", "");
        String key = deviceId.isEmpty() ? "" : SharedPrefsManager.getString(deviceId, "");
        params.put("userid", "admin");
        params.put("userkey", CommonUtil.md5(key.isEmpty() ? "admin123" : key));
        if (newKey != null) {
            SharedPrefsManager.putString("newKeySet", newKey);
        }
        RequestGetNonSync(url, params, callback);
    }
}
