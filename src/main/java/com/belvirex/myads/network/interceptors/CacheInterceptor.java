package com.belvirex.myads.network.interceptors;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
    //获取活动的网络
    private static NetworkInfo getActiveNetworkInfo(Context context){
        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);//获取系统的连接服务
        NetworkInfo networkInfo=manager.getActiveNetworkInfo();//获取网络的连接情况
        return networkInfo;
    }
    //判断当前是否有网络
    public static boolean isAvailable(Context context) {
        boolean availability = true;
        if (isAreePrivacyPolicy()) {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            if (networkInfo == null || !networkInfo.isAvailable()) {
                availability = false;
            }
        }
        return availability;
    }

    /**
     * Fixed to true here, so isAvailable always asks ConnectivityManager.
     */
    public static boolean isAreePrivacyPolicy(){
        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cacheControl = "";

        Request request = chain.request();
        // FORCE_CACHE makes OkHttp answer from the cache only; with no usable entry OkHttp returns
        // a 504 instead of going to the network.
        if (!isAvailable(application)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)//无网络时从缓存中拿
                    .build();
        }
        //重写响应的过程
        Response response = chain.proceed(request);
        // Connectivity is checked again after the call, so the header chosen here reflects the
        // state after the response arrived, which may differ from the earlier check.
        if(isAvailable(application)) {
            // max-age=0 marks the response as stale at once, so a cached copy has to be
            // revalidated before it can be reused online.
            cacheControl = String.format("public, max-age=%d", 0);
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("pragma")
                    .build();
        }else{
            // Allows a cached response up to 15 seconds past its expiry while offline.
            int maxStale=15;
            cacheControl = String.format("public, only-if-cached, max-stale=%d", maxStale);
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("pragma")
                    .build();
        }

        return response;
    }

}
