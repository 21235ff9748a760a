/*
 * Logs the method, URL, headers, body and timing of each non-GET call, together with the full
 * response body. GET requests pass straight through without logging. For other methods it logs the
 * request, times the downstream call and buffers the whole response body. It logs a cloned copy of
 * that buffer so the caller can still read the body.
 */
package com.belvirex.myads.network.interceptors;

import com.belvirex.myads.utils.MYAdsLogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class JsonInterceptor implements Interceptor {
    private JSONObject postJson;
    private static final String TAG = "JsonInterceptor";

    /**
     * Writes the body of a rebuilt copy of the request into an okio Buffer and decodes it as
     * UTF-8. It returns "" when there is no body and "did not work" if writing fails.
     */
    private static String bodyToString(Request request){
        try {
            Request copy = request.newBuilder().build();
            if (copy.body() == null) {
                return "";
            }
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Only logs, then returns the same request unchanged.
     */
    private Request setupRequestBody(Request request) {
        MYAdsLogUtil.d(TAG, String.format(
                "发送请求\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s",
                (" " + request.method()),
                request.url(),
                request.headers(),
                bodyToString(request)));
        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // GET requests are neither logged nor timed.
        if ("GET".equalsIgnoreCase(chain.request().method())) {
            return chain.proceed(request);
        }
        request = setupRequestBody(request);

        // nanoTime measures only the downstream chain; for example 1,750,000 ns becomes 1 ms
        // because toMillis truncates.
        long startTime = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing, so callers still see the original failure.
            throw e;
        }
        long endTime = System.nanoTime();
        long duration = TimeUnit.NANOSECONDS.toMillis((endTime - startTime));

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Reads the entire body into memory, so a very large response is held in full.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Reading from a clone leaves the original buffer unconsumed, so the response body
        // returned below is still intact.
        String bodyString = buffer.clone().readString(Charset.forName("UTF-8"));

        MYAdsLogUtil.d(TAG, String.format(
                "收到响应 %s %s\n耗时： %s\n响应body：%s",
                response.code(),
                response.message(),
                (duration + " ms"),
                bodyString));


        return response;
    }
}
