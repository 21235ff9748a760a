/*
 * OkHttp interceptor that encrypts traffic to the main-service host when the global setting
 * enables it, skipping the app-config endpoint. A GET has its query string encrypted into a single
 * parameter, and both GET and POST get headers carrying the public key and the nonce. The same
 * nonce then decrypts the response body, which is replaced with a JSON body. Requests with other
 * methods are sent unchanged, but their responses still pass through decryption.
 */
package com.belvirex.basic.net.http.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.security.HttpAesUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpInterceptor implements Interceptor {
    private final static String TAG = "HttpInterceptor";

    /**
     * On any exception, including a failed decrypt, the original response is returned as received.
     */
    private Response decryptResponse(Response response, String nonce) {
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // Reading from a clone leaves the original buffer intact, so the fallback response
                // body can still be read if decryption throws.
                Buffer clonedBuffer = buffer.clone();
                byte[] bytes = clonedBuffer.readByteArray();
                String result = HttpAesUtils.decrypt(bytes, nonce);
                // The rebuilt body is always labelled application/json, whatever content type the
                // server sent.
                return response.newBuilder().body(ResponseBody.create(MediaType.parse("application/json"), result)).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private Request encryptRequest(final Request request, String publicKey, String nonce) {
        // Method names are compared case-insensitively; a POST body is left as it is and only
        // gains the headers.
        if (request.method().equalsIgnoreCase("GET")) {
            //重新设置请求URL
            HttpUrl url = encryptUrl(request.url(), nonce);
            return request.newBuilder()
                    .addHeader("X-Sec-Content-Type", "application/json")
                    .addHeader("X-Sec-PublicKey", publicKey)
                    .addHeader("X-Nonce", nonce)
                    .url(url)
                    .build();
        } else if (request.method().equalsIgnoreCase("POST")) {
            return request.newBuilder()
                    .addHeader("X-Sec-Content-Type", "application/json")
                    .addHeader("X-Sec-PublicKey", publicKey)
                    .addHeader("X-Nonce", nonce)
                    .build();
        }
        return request;
    }

    private HttpUrl encryptUrl(HttpUrl url, String nonce) {
        try {
            // 从源URL中拆分出需要加密的查询字符串
            String[] split = url.toString().split("\\?", 2);
            String baseUrl = split[0]; // 原始URL的路径部分
            String queryString = split.length > 1 ? split[1] : ""; // 查询字符串部分
            if (!TextUtils.isEmpty(queryString)) {
                // 对查询字符串进行加密，并编码为Base64URL格式
                queryString = Base64.encodeToString(HttpAesUtils.encrypt(queryString, nonce), Base64.URL_SAFE);
            }
            StringBuilder newUrlStringBuilder = new StringBuilder(baseUrl);
            if (Check.isNotEmpty(queryString)) {
                newUrlStringBuilder.append("?")
                        .append("ja-encapsulated-query-params=")
                        .append(queryString);
            }
            String newUrlString = newUrlStringBuilder.toString();
            LogUtil.d(TAG, "encryptedUrl = " + newUrlString);
            // newBuilder(String) returns null for a link it cannot parse, so requireNonNull throws
            // and the catch returns the original URL.
            return Objects.requireNonNull(url.newBuilder(newUrlString)).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static String getNonce(Request request) {
        String nonce = "";
        // A POST whose body is a MainServiceRequestBody reuses that body's nonce, so the headers
        // and the response decryption use the same value; other requests, or an empty nonce, fall
        // back to HttpAesUtils.getNonce().
        if (request.method().equalsIgnoreCase("POST") && request.body() instanceof MainServiceRequestBody) {
            MainServiceRequestBody requestBody = (MainServiceRequestBody) request.body();
            nonce = requestBody.getNonce();
        }
        return Check.isEmpty(nonce) ? HttpAesUtils.getNonce() : nonce;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // All three conditions must hold; any other request, including one to another host, passes
        // through untouched.
        if (!request.url().toString().contains("api/app/config/v1/getAppConfig")
                && GlobalSettingManager.get().isHttpEncrypt()
                && HttpDomainPath.getApiQaServiceUrl().contains(request.url().host())) {
            String nonce = getNonce(request);
            Request httpRequest = encryptRequest(request, HttpAesUtils.getPublicKeyStr(), nonce);
            Response response = chain.proceed(httpRequest);
            return decryptResponse(response, nonce);
        }
        return chain.proceed(request);
    }
}
