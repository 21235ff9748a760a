/*
 * Logs and adds headers to outgoing non-GET calls as an OkHttp interceptor. GET requests pass
 * straight through, with no extra headers and no logging. For other requests, setupRequestBody
 * adds the identity headers from Constant plus a route tag and logs the request with the token
 * masked. intercept then times the call and logs the status, the duration and the full response
 * body. It returns the response so later readers can still consume it.
 */
package com.belvirex.androidmysdk.network;

import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class JsonInterceptor implements Interceptor {

    private final String TAG = "MYSDK" + JsonInterceptor.class.getSimpleName();

    private JSONObject postJson;

    /**
     * Writes a rebuilt copy of the request body into a buffer and reads it back as UTF-8. A
     * missing body gives an empty string and an IOException gives a fixed placeholder, so logging
     * never throws from here.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            if (copy.body() == null) {
                return "";
            }
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    private Request setupRequestBody(Request request) {
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a header already present on the request is
        // kept alongside the new one.
        builder.addHeader("Authorization", Constant.TOKEN)
                .addHeader("packageName", Constant.PACKAGE_NAME)
                .addHeader("identityId", Constant.ANDROID_ID);
        String tagProject = "sdk";
        builder.addHeader("X-Route-Tag", tagProject);
        Request request1 = builder.build();
        // the token is masked so it does not end up in the log
        LogUtils.allLogI(TAG, String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s", " " + request1.method(), request1.url(), request1.headers().newBuilder().set("Authorization", "***").build(), bodyToString(request1)));
        return request1;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equalsIgnoreCase(chain.request().method())) {
            return chain.proceed(request);
        }
        request = setupRequestBody(request);

        Response response;
        long startTime = System.nanoTime();
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        long endTime = System.nanoTime();
        //获取响应Body内容
        long duration = endTime - startTime;
        // toMillis truncates, so 2,500,000 ns becomes 2 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(duration);
        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE buffers the whole body. Reading a clone of that buffer leaves
        // the original bytes in place for whoever reads the returned response.
        source.request(Long.MAX_VALUE);
        String responseBody = source.buffer().clone().readString(Charset.forName("UTF-8"));
        LogUtils.allLogI(TAG, String.format("收到响应 %s %s\n耗时： %s\n响应body：%s", response.code(), response.message(), tookMs + " ms", responseBody));

        return response;
    }
}
