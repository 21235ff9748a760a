/*
 * Provides shared Retrofit clients that never use OkHttp's response cache: a main API client plus
 * ad-center and netty clients that reuse its OkHttp client, Gson converter and RxJava2 adapter and
 * differ only in base URL. Base URLs from HttpDomainPath are fixed when an instance is built, so
 * they change only after initNew swaps in a new one.
 */
package com.belvirex.common.http;

import android.app.Application;
import android.util.Log;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.basic.net.http.interceptor.TokenInterceptor;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor;
import com.belvirex.basic.setting.HttpDomainPath;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoCacheRetrofitWrapper {
    private Retrofit retrofit;
    private Retrofit adRetrofit;
    private Retrofit nettyRetrofit;
    private static final Application application = AApplication.getInstance();

    public static class InnerClass {
        /**
         * The JVM initializes InnerClass on first use of this field, so the wrapper is built on
         * the first getInstance or initNew call, not when the outer class loads.
         */
        private static NoCacheRetrofitWrapper sInstance = new NoCacheRetrofitWrapper();

        private InnerClass() {}
    }

    public static NoCacheRetrofitWrapper getInstance() {
        return NoCacheRetrofitWrapper.InnerClass.sInstance;
    }

    public static void initNew() {
        Log.e("TAG", "initNew:");
        // Writing the field first initializes InnerClass if that has not happened, so calling this
        // before any getInstance builds two instances; services already created from the old
        // instance keep its base URLs.
        NoCacheRetrofitWrapper.InnerClass.sInstance = new NoCacheRetrofitWrapper();
    }

    /**
     * 构造方法私有
     */
    private NoCacheRetrofitWrapper() {
        //初始化Retrofit
        initRetrofit();
    }

    private void initRetrofit() {
        OkHttpClient.Builder okHttpClientBuilder = OKHttpUtil.createOkHttpBuilder();

        // Application interceptors run in the order added, so JsonInterceptor sees each request
        // before TokenInterceptor and sees the response last; cache(null) clears any cache the
        // shared builder may carry.
        okHttpClientBuilder.addInterceptor(new JsonInterceptor())
                .addInterceptor(new TokenInterceptor())
                .cache(null)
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

        // newBuilder keeps the client and factories of the main instance, so only the base URL
        // changes here and for the netty client below.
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
