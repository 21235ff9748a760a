/*
 * Decides per request whether OkHttp may use the network or must answer from its cache, then
 * rewrites the response's Cache-Control header to match. Availability comes from isAvailable,
 * which reads the active network only after the privacy-policy flag is set in SharedPrefsManager;
 * before that the network always counts as available. Availability is checked once before the call
 * and again after it, so the request and the response rules can differ if connectivity changes
 * mid-call.
 */
package com.belvirex.basic.net.http.retrofit.interceptor;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private Application application;

    public CacheInterceptor(Application application){
        this.application = application;
    }

    /**
     * Returns null when the device has no active network, which isAvailable treats as offline.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 是否同意/阅读隐私政策或服务
     */
    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    /**
     * 检查网络状态，未同意隐私政策时不检测网络，视为可用
     */
    public static boolean isAvailable(Context context) {

        //读取用户是否同意/阅读隐私政策或服务
        boolean areePrivacyPolicy = isAreePrivacyPolicy();
        //检测网络
        boolean isNetWorkAvailable = true;
        // The ConnectivityManager is queried only after the "is_read_agree_protocal" flag is true;
        // until then the default true is returned unchanged.
        if (areePrivacyPolicy){
            NetworkInfo info = getActiveNetworkInfo(context);
            isNetWorkAvailable = info != null && info.isAvailable();
        }
        return isNetWorkAvailable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Offline requests are rewritten with FORCE_CACHE, so OkHttp serves only cached data and
        // answers 504 if nothing is cached.
        if (!isAvailable(application)){
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response response = chain.proceed(request);
        Response newResponse;

        // Checked again rather than reused, so a network drop during the call selects the offline
        // header below.
        if (isAvailable(application)){
            //有网络时 缓存超时时间为0
            int maxAge = 0;
            newResponse = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("pragma")
                    .build();
        }else{
            //无网络时，设置超时为30秒
            int maxStale = 30;
            // max-stale=30 lets a cached copy be used for up to 30 seconds after it goes stale.
            newResponse = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("pragma")
                    .build();
        }
        return newResponse;
    }
}
