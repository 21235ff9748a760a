/*
 * Singleton helper for GET, POST and upload calls over OkHttp. init must run before any method
 * that uses the static sOkHttpClient: it takes the builder from createOkHttpBuilder, adds
 * 15-second timeouts, the TLS settings from HttpSSLManager and a host verifier, then stores the
 * built client. POSTs to URLs containing the QA service address get a nonce-carrying
 * MainServiceRequestBody, other POSTs plain JSON; GETs append URL-encoded query parameters.
 * Uploads build a new client from createOkHttpBuilder each time, without init's timeouts or TLS
 * settings. Asynchronous results reach the caller's Callback.
 */
package com.belvirex.basic.net.http.okhttp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.network.cgi.ssl.HttpSSLManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.interceptor.HeaderInterceptor;
import com.belvirex.basic.net.http.interceptor.HostErrorInterceptor;
import com.belvirex.basic.net.http.interceptor.HttpInterceptor;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.security.HttpAesUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import okio.BufferedSink;
import okio.Okio;

public class OKHttpUtil {
    //get    post    put

    //数据类型String
    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    //数据类型流
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");
    //数据类型json
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    //OkHttpClient 你就把他理解成是我们浏览器对象，以后的一切访问都用它了。使用单例模式
    private static OkHttpClient sOkHttpClient;
    /**
     * Holds no per-instance state; all requests go through the static sOkHttpClient.
     */
    private static OKHttpUtil sOkHttpUtil;
    /**
     * Lock object guarding creation of the single instance.
     */
    private static Object sObj = new Object();


    private OKHttpUtil() {
    }

    /**
     * 其中params表示请求的参数,转为json后发送
     */
    private Call RequestPost(String url, Map<String, Object> params) {

        // Serializes the map with Gson and goes through the String overload, so the same URL-based
        // encryption choice applies.
        return RequestPost(url, mapToJson(params));
    }

    private static RequestBody createNoEncryptBody(String json) {
        // The charset in the JSON media type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(JSON, json);
    }


    //再没有特殊要求的情况下, 对于OkHttpClient建议都使用全局的单例对象, 这样可以节省内存占用
    public static OkHttpClient.Builder createOkHttpBuilder() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Each call returns an independent builder starting from OkHttp defaults. Application
        // interceptors run once per call; the network interceptor runs for each request actually
        // sent over a connection, including redirects.
        OkHttpClient.Builder builder = okHttpClient.newBuilder()
                .dns(BelvirexDns.getInstance())
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(new HttpInterceptor())
                .addInterceptor(new HostErrorInterceptor());
        // Forces direct connections, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        return builder;

    }

    //  线程安全的单例模式(同步锁)
    public static OKHttpUtil getInstance() {

        if (sOkHttpUtil == null) {
            synchronized (sObj) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (sOkHttpUtil == null) {

                    sOkHttpUtil = new OKHttpUtil();
                }
            }
        }
        return sOkHttpUtil;
    }

    /**
     * Replaces sOkHttpClient on each call; calls created earlier keep the client they were made
     * with.
     */
    public static void init() {
        //初始化
        OkHttpClient.Builder builder = createOkHttpBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        builder.sslSocketFactory(HttpSSLManager.getSSLHolder().delegate, HttpSSLManager.getSSLHolder().trustManager);
        //设置host 验证
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The device host is accepted without checking the certificate's names; every
                // other host goes through OkHttp's default verifier.
                if (hostname.equals(BasicConstants.DEVICE_DOMAIN_HOST)) {
                    return true;
                }
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        });
        sOkHttpClient = builder.build();
    }

    private static <T> String mapToJson(Map<String, T> map) {
        //json是由键值对构成，我们可以通过工具类获得：
        // 获得json格式的数据
        return new Gson().toJson(map);
    }

    /**
     * md5　摘要,返回小写十六进制字符串
     */
    public static String md5(String s) {
        // Null or empty input returns "" rather than the digest of an empty string.
        if (TextUtils.isEmpty(s)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = digest.digest(s.getBytes());
            String result = "";
            String temp;
            for (byte aByte : bytes) {
                // Masking turns the signed byte into 0..255: -1 becomes 255, giving "ff", and 10
                // gives "a", which is padded to "0a", so the result is always 32 characters.
                temp = Integer.toHexString(aByte & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 其中params表示请求的参数*/
    //异步请求操作,对服务器行为(存数据还是取数据)
    public void PostNonSync(String url, Map<String, Object> params, Callback callback) {
        //enqueue()在OkHttp内部线程中异步请求网络
        try {
            // A null url makes RequestPost return null; the resulting NullPointerException is
            // caught below and reported through onFailure with a null Call, so callbacks must
            // accept a null call.
            RequestPost(url, params).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // onFailure takes only an IOException, so other exceptions are wrapped.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    public Call RequestGet(String url) {
        // Returns null for a null url; the GET helpers below call enqueue without a catch, so
        // callers must pass a non-null url.
        if (url == null) {

            return null;
        }
        //请求对象
        Request request = new Request.Builder().url(url).get().build();
        return sOkHttpClient.newCall(request);
    }

    public void RequestGetNonSync(String url, Map<String, String> params, Callback callback) {
        //enqueue()在OkHttp内部线程中异步请求网络
        RequestGet(url, params).enqueue(callback);
    }

    public void RequestGetNonSync(String url, Callback callback) {
        //enqueue()在OkHttp内部线程中异步请求网络
        RequestGet(url).enqueue(callback);
    }

    public void RequestGetNonSyncJiaMi(String url, Map<String, String> params, Callback callback) {
        // Writes userid and userkey into the caller's map, so it must be mutable and is changed
        // for the caller too.
        params.put("userid", "admin");
        //通过sharePreference获取
        String mDeviceId = SharedPrefsManager.getString("local_deviceID", "");
        // The stored user key is looked up using the device id itself as the preference key.
        String mUserKey = SharedPrefsManager.getString(mDeviceId, "");


        // With no device id or no stored key, the digest of the fixed default is sent; only when
        // both exist is the stored key hashed.
        if (mDeviceId == null || mDeviceId.equals("")) {
            params.put("userkey", OKHttpUtil.md5("admin123"));
        } else if (mUserKey == null || mUserKey.equals("")) {
            params.put("userkey", OKHttpUtil.md5("admin123"));
        } else {
            params.put("userkey", OKHttpUtil.md5(mUserKey));
            LogUtil.e("TAG", "md5加密--userkey");
        }
        RequestGet(url, params).enqueue(callback);
    }


    /**
     * @return 返回真正的URL,有参数拼接
     */

    public String getParamUrl(String url, Map<String, String> params) {
        // Keys are used as given and values are URL-encoded, in the map's iteration order; for
        // {a="x y", b="1"} this gives url?a=x+y&b=1. A null map still yields url followed by "?".
        StringBuilder paramBuilder = new StringBuilder();
        if (params != null) {
            //params不为空,循环参数, 拼接参数格式,  http://203.0.113.26:8010/api/v1/test?key1=value&key2=value2
            Set<String> keys = params.keySet();
            int i = 0;
            for (String key : keys) {
                if (i > 0) {
                    paramBuilder.append("&");
                }
                //第二个参数进行的UTF-8编码
                try {
                    // A value whose encoding fails is skipped, but the counter still advances, so
                    // the next pair still gets its separator.
                    paramBuilder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        return String.format("%s?%s", url, paramBuilder.toString());
    }


    /**
     * PUTs a local file as an octet-stream; the file is read only when OkHttp writes the body, so
     * a missing file reaches callback.onFailure rather than throwing here.
     */
    public void upload(String url, String filePath, Callback callback) {
        LogUtil.e("leleTest upload", "url=" + url);
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Request request = new Request.Builder()
                .url(url)
                .put(fileBody)
                .build();

        // A fresh client with OkHttp's default timeouts and no TLS settings from init.
        OkHttpClient client = createOkHttpBuilder().build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }



    private Call RequestPost(String url, String json) {
        if (url == null) {
            return null;
        }

        RequestBody requestBody = null;
        // Plain substring match on the QA service address; each such request gets a fresh nonce
        // from HttpAesUtils.getNonce.
        if (url.contains(HttpDomainPath.getApiQaServiceUrl())) {
            requestBody = MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), json);
        } else {
            requestBody = createNoEncryptBody(json);
        }

        //创建request
        Request request = new Request.Builder().url(url).post(requestBody).build();
        //call是接口，call的实现类是RealCall
        //创建任务
        return sOkHttpClient.newCall(request);
    }


    public void PostNonSync(String url, String json, Callback callback) {
        //enqueue()在OkHttp内部线程中异步请求网络
        try {
            // Same null handling as the Map overload: a null url ends in onFailure with a null
            // Call.
            RequestPost(url, json).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }


    public Call RequestGet(String url, Map<String, String> params) {

        //params参数设置进来，url地址变更：
        // 1、请求没有参数-》http://203.0.113.26:8010/api/v1/test
        // 2、请求有参数-》 http://203.0.113.26:8010/api/v1/test?param1=xx&param2=xxx
        if (url == null) {

            return null;
        }
        Request.Builder builder = new Request.Builder();
        // The full URL, including every parameter such as userkey, is logged.
        String requestUrl = getParamUrl(url, params);
        LogUtil.e("leleTest", "requestUrl=" + requestUrl);
        Request request = builder.url(requestUrl).get().build();
        //call是接口，call的实现类是RealCall
        //创建任务
        return sOkHttpClient.newCall(request);
    }

    public void upload(Context context, String url, Uri file, Callback callback) {

        // No contentLength override, so OkHttp treats the length as unknown and streams the body
        // chunked. writeTo may run again on a retry, and each run reopens the Uri.
        RequestBody fileBody = new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {
                ContentResolver resolver = context.getContentResolver();
                InputStream in = resolver.openInputStream(file);
                AssetFileDescriptor assetFileDescriptor = null;
                try {
                    // Some providers return no stream from openInputStream; the asset file
                    // descriptor is tried as a fallback. If both fail, nothing is written and an
                    // empty body is sent.
                    if (in == null) {
                        assetFileDescriptor = resolver.openAssetFileDescriptor(file, "r");
                        if (assetFileDescriptor != null) {
                            in = assetFileDescriptor.createInputStream();
                        }
                    }
                    if (in != null) {
                        bufferedSink.writeAll(Okio.source(in));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // writeTo may only throw IOException, so other exceptions are wrapped.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    // Closes the sink first, then the descriptor and the stream, even after a
                    // failure.
                    bufferedSink.close();
                    if (assetFileDescriptor != null) {
                        assetFileDescriptor.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
            }
        };
        Request request = new Request.Builder()
                .url(url)
                .put(fileBody)
                .build();

        // As in the file overload, a new client without init's timeouts or TLS settings.
        OkHttpClient client = createOkHttpBuilder().build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
}
