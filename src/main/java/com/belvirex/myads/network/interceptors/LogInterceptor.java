/*
 * Logs each HTTP call of the ad client through MYAdsLogUtil. It writes the method and URL going
 * out, then the reply code, URL and elapsed milliseconds.
 */
package com.belvirex.myads.network.interceptors;

import android.app.Application;

import com.belvirex.myads.utils.MYAdsLogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each ad request's line, its reply code and how long it took.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    private final Application mApplication;

    public LogInterceptor(Application application) {
        this.mApplication = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is used for the duration, so wall-clock changes do not skew it.
        long startTime = System.nanoTime();
        MYAdsLogUtil.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the reply line is not logged and the exception reaches the caller.
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        MYAdsLogUtil.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
