/*
 * Holds one shared Retrofit instance, built on first access to the object, whose calls run through
 * an OkHttp client with fixed timeouts and a JsonInterceptor.
 */
package com.belvirex.androidmysdk.network

import com.belvirex.androidmysdk.network.okhttp.OKHttpUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * callTimeout limits the whole call to 10 seconds, including writes and retries. Redirects are
     * not followed, so 3xx responses reach the caller.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .callTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(false)
        .addInterceptor(JsonInterceptor())
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://sdk-test.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
}
