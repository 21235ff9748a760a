/*
 * Provides the shared Retrofit clients for the main API, ad-center and netty base URLs, all on one
 * OkHttp client with a disk response cache. The singleton lives in a nested holder class and is
 * built on first access; initNew swaps in a fresh instance, so base URLs are read from
 * HttpDomainPath again while the static Cache is reused. create and getV2Instance are aliases for
 * createMain and getInstance.
 */
package com.belvirex.common.http;

import android.app.Application;
import android.util.Log;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.basic.net.http.interceptor.TokenInterceptor;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.net.http.retrofit.interceptor.CacheInterceptor;
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor;
import com.belvirex.basic.setting.HttpDomainPath;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitWrapper {
    private Retrofit retrofit;
    private Retrofit adRetrofit;
    private Retrofit nettyRetrofit;
    private static final Application application = AApplication.getInstance();
    /**
     * One disk cache for every instance, so that only one cache manages the directory.
     */
    private static Cache sCache;

    public static class InnerClass {
        private static RetrofitWrapper sInstance = new RetrofitWrapper();

        private InnerClass() {}
    }

    public static RetrofitWrapper getInstance() {
        return InnerClass.sInstance;
    }

    /**
     * V2 接口同在主服务上
     */
    public static RetrofitWrapper getV2Instance() {
        return getInstance();
    }

    public <T> T create(Class<T> service) {
        return createMain(service);
    }

    public static void initNew() {
        Log.e("TAG", "initNew:");
        InnerClass.sInstance = new RetrofitWrapper();
    }

    /**
     * 构造方法私有
     */
    private RetrofitWrapper() {
        //初始化Retrofit
        initRetrofit();
    }

    private void initRetrofit() {
        OkHttpClient.Builder okHttpClientBuilder = OKHttpUtil.createOkHttpBuilder();

        Cache cache;
        //缓存
        synchronized (RetrofitWrapper.class) {
            // Created once under the class lock; later instances from initNew see it set and reuse
            // the same Cache object instead of opening the directory again.
            if (sCache == null) {
                File cacheDir = new File(application.getExternalCacheDir(), "retrofit_cache");
                // 1024 * 1024 * 50 is 52,428,800 bytes, the most OkHttp keeps in the
                // retrofit_cache folder under the app's external cache directory before evicting
                // entries.
                sCache = new Cache(cacheDir, 1024 * 1024 * 50);
            }
            cache = sCache;
        }

        // CacheInterceptor is added first, so it sees each request before JsonInterceptor and
        // TokenInterceptor and sees the response last.
        okHttpClientBuilder.addInterceptor(new CacheInterceptor(application))
                .addInterceptor(new JsonInterceptor())
                .addInterceptor(new TokenInterceptor())
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        retrofit = new Retrofit.Builder()
                // 设置 服务器的域名
                .baseUrl(HttpDomainPath.getApiQaServiceUrl())

                //添加Gson转换器
                .addConverterFactory(GsonConverterFactory.create())
                //添加RxJava2适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .client(okHttpClient)
                .build();

        // The ad and netty clients are derived from the main builder, so they share this client,
        // cache and converters and differ only in base URL.
        adRetrofit = retrofit.newBuilder()
                .baseUrl(HttpDomainPath.getApiAdCenterUrl())
                .build();

        nettyRetrofit = adRetrofit.newBuilder()
                .baseUrl(HttpDomainPath.getNettyUrl())
                .build();
    }

    public <T> T createAd(Class<T> service) {
        return adRetrofit.create(service);
    }

    public <T> T createMain(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createNetty(Class<T> service) {return nettyRetrofit.create(service);}
}
