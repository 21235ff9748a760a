/*
 * Builds Retrofit service proxies for the ads network layer. The wrapper is a lazily created
 * singleton that keeps the Application statically. Each create() call builds a fresh OkHttpClient
 * and Retrofit for the configured base URL with a 15-second timeout. All clients share one 50 MB
 * disk cache. Requests pass through header, host-error, token and log interceptors, then the cache
 * and JSON logging interceptors. A network interceptor sits between the OkHttp cache and the wire.
 * Responses are parsed with Gson and can be returned as RxJava2 types.
 */
package com.belvirex.myads.network;

import android.app.Application;

import com.belvirex.basic.net.http.interceptor.AdHeaderInterceptor;
import com.belvirex.basic.net.http.interceptor.HostErrorInterceptor;
import com.belvirex.basic.net.http.interceptor.HttpInterceptor;
import com.belvirex.basic.net.http.interceptor.TokenInterceptor;
import com.belvirex.basic.net.http.okhttp.BelvirexDns;
import com.belvirex.myads.network.interceptors.CacheInterceptor;
import com.belvirex.myads.network.interceptors.JsonInterceptor;
import com.belvirex.myads.network.interceptors.LogInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitMYAdsWrapper {

    private static RetrofitMYAdsWrapper instance;
    private static Application mApplication;
    /**
     * One Cache for the whole process, because each create() call would otherwise open its own
     * Cache on the same directory.
     */
    private static Cache sCache;
    private RetrofitMYAdsWrapper(Application application) {
        mApplication = application;
    }

    /**
     * Later calls ignore their argument and keep the first Application.
     */
    public static RetrofitMYAdsWrapper getInstance(Application application) {
        if (instance == null) {
            instance = new RetrofitMYAdsWrapper(application);
        }
        return instance;
    }

    /**
     * A new client and Retrofit are built on every call, so services created separately share only
     * the static cache. 15000 is in milliseconds, which is 15 seconds per connect, read and write.
     */
    public <T> T create(Class<T> service){
        Retrofit retrofit = getRetrofitNoSignatureVerificationMill(mApplication, RetrofitMYAdsConfig.getBaseUrl(), 15000);

        return retrofit.create(service);
    }


    /**
     * 创建Retrofit时添加了拦截器的OkHttpClient
     *
     * @param application
     * @param baseURL     基础地址
     * @param timeout     连接、读、写超时时间，单位：毫秒
     * @return
     */
    public Retrofit getRetrofitNoSignatureVerificationMill(final Application application, String baseURL, int timeout) {

        Retrofit retrofitNoSignatureVerification;

        // Application interceptors run in the order they are added: header, host error, token,
        // log, then the cache and JSON interceptors added below. HttpInterceptor is a network
        // interceptor, so it runs after OkHttp's own cache and only for requests that actually
        // reach the network.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(BelvirexDns.getInstance())
                .addInterceptor(new AdHeaderInterceptor())
                .addNetworkInterceptor(new HttpInterceptor())// 警告：网络拦截器
                .addInterceptor(new HostErrorInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogInterceptor(application));

        // 设置缓存配置 缓存最大50M
        // A directory of its own: RetrofitWrapper's cache already manages "retrofit_cache".
        File cacheFile = new File(application.getExternalCacheDir(), "retrofit_cache_ads");
        Cache cache;
        // Locks the class so that two threads building clients at the same moment still create a
        // single Cache.
        synchronized (RetrofitMYAdsWrapper.class) {
            if (sCache == null) {
                // 50 * 1024 * 1024 = 52,428,800 bytes.
                sCache = new Cache(cacheFile, 50 * 1024 * 1024);
            }
            cache = sCache;
        }
        // 添加缓存拦截器和JSON日志拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor(application);
        JsonInterceptor jsonInterceptor = new JsonInterceptor();
        // Added after the log interceptor, so JsonInterceptor is the last application interceptor
        // before OkHttp's internal chain.
        builder.addInterceptor(cacheInterceptor).addInterceptor(jsonInterceptor).cache(cache);

        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        // Lets OkHttp silently retry a request after a connection failure.
        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();

        retrofitNoSignatureVerification = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//返回到rxjava接口中
                .client(client)
                .build();



        return retrofitNoSignatureVerification;
    }

}
