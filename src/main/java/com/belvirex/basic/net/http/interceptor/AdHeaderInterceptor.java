package com.belvirex.basic.net.http.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Client headers for the ad server: the common ones plus the JSON content type it expects.
 */
public class AdHeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(HeaderInterceptor.addClientHeaders(chain.request().newBuilder())
                .header("Accept", "application/json")
                .build());
    }
}
