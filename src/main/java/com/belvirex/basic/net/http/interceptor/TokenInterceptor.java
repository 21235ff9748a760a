/*
 * OkHttp interceptor that reads each response's JSON for error_code E_000_003 and, except for the
 * v2/event/list_warn_msg URL, posts onTokenIllegal to the UI thread. The response itself is passed
 * on unmodified.
 */
package com.belvirex.basic.net.http.interceptor;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.util.HandlerTools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Response response = chain.proceed(request);
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // Reading a clone leaves the buffered body unread for the caller.
                Buffer clonedBuffer = buffer.clone();
                String result = clonedBuffer.readString(StandardCharsets.UTF_8);
                JSONObject object = new JSONObject(result);
                // getString throws on a non-JSON body or a missing error_code; the catch swallows
                // that and the response is still returned.
                String errorCode = object.getString("error_code");
                // This literal matches BaseHttpErrorCode.E_000_003.
                if ("E_000_003".equals(errorCode) && !url.contains("v2/event/list_warn_msg")) {
                    // token 无效，交给应用在主线程处理
                    HandlerTools.getInstance().postToUi(() -> BasicApplication.getAppContext().onTokenIllegal());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
