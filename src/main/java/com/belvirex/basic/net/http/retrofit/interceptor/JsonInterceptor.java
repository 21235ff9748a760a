/*
 * Logs non-GET requests and their responses and reports per-call statistics to a static
 * ReportDataListener. GET requests pass straight through. Other requests are copied and logged
 * with their body, which is AES-decrypted when it is an encrypted main-service body. The call is
 * then timed: a thrown exception is reported and rethrown, a non-200 status is reported with its
 * HTTP code, and a non-empty JSON body is peeked without being consumed and reported with its
 * "error_code". The "device_list" and "seqno" values in each report come from the request body's
 * nested "header" JSON.
 */
package com.belvirex.basic.net.http.retrofit.interceptor;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.security.HttpAesUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印请求链接和响应信息
 */
public class JsonInterceptor implements Interceptor {
    private static final String TAG = JsonInterceptor.class.getSimpleName();

    /**
     * Shared by every instance; while null, no statistics are built and failures are simply
     * rethrown.
     */
    public static ReportDataListener mReportDataListener;

    public static void setListener(ReportDataListener listener) {
        JsonInterceptor.mReportDataListener = listener;
    }

    private JSONObject postJson;

    /**
     * Serialises a copy of the request body into a buffer; returns "" when there is no body and
     * "did not work" when writing or decrypting throws IOException.
     */
    private static String bodyToString(final Request request){
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            //把请求体写入到buffer
            if (copy.body() == null) {
                return "";
            }
            copy.body().writeTo(buffer);
            String body;

            //仅当是主服务域名且是加密的请求Body才做解密
            if (HttpDomainPath.getApiQaServiceUrl().contains(request.url().host())
                    && request.body() instanceof MainServiceRequestBody) {
                //主服务Body中已包含当前Body加密参数里的随机字符串，解密即可
                String nonce = ((MainServiceRequestBody) request.body()).getNonce();
                body = HttpAesUtils.decrypt(buffer.readByteArray(), nonce);
            } else {
                //非加密请求Body，读取UTF-8格式的字符串即可
                body = buffer.readUtf8();
            }
            return body;
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Parses the body as JSON, reads "header" as a string and parses it again; returns
     * "device_list" from it, or "" when a key is missing or either parse fails.
     */
    private String getRequestBodyHeader(Request request) {
        final Request copy = request.newBuilder().build();
        String bodyJson = bodyToString(copy);
        String bodyHeadJson = "";
        try {
            JSONObject postJson = new JSONObject(bodyJson);
            String headerBodyObjectStr;
            JSONObject obj;
            if (postJson.has("header")) {
                headerBodyObjectStr = postJson.getString("header");
                obj = new JSONObject(headerBodyObjectStr);
                if (obj.has("device_list")) {//上报客户的设备类型
                    bodyHeadJson = obj.getString("device_list");
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG,"解析异常");
        }
        return bodyHeadJson;
    }

    /**
     * Same two-level parse as getRequestBodyHeader, returning "seqno" or "".
     */
    private String getRequestSeqNo(Request request) {
        final Request copy = request.newBuilder().build();
        String bodyJson = bodyToString(copy);
        String seqNo = "";
        try {
            JSONObject postJson = new JSONObject(bodyJson);
            String headerBodyObjectStr;
            JSONObject obj;
            if (postJson.has("header")) {
                headerBodyObjectStr = postJson.getString("header");
                obj = new JSONObject(headerBodyObjectStr);
                if (obj.has("seqno")) {//上报请求序列号
                    seqNo = obj.getString("seqno");
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG,"解析异常");
        }
        return seqNo;
    }

    /**
     * 打印请求头中的json数据
     */
    private Request setupRequestBody(Request request){
        //复制
        final Request copy = request.newBuilder().build();
        // Logs method, URL, headers and the decrypted or plain body before sending.
        LogUtil.allLogI(TAG,String.format("发送请求 method：%s, url：%s\nheaders: %s\nbody：%s",
                " " + copy.method(),
                copy.url(),
                copy.headers(),
                bodyToString(copy)));
        return copy;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        //如果是get请求不拦截
        Request request = chain.request();
        // GET requests skip logging, timing and reporting entirely.
        if (chain.request().method().equalsIgnoreCase("GET")) {
            return chain.proceed(request);
        }
        Request requestCopy = setupRequestBody(request);
        //获取开始时间
        long t1 = System.nanoTime();
        Response response;

        // data 表示服务端返回给客户端的数据
        String data = "";

        try {
            //发出请求
            response = chain.proceed(requestCopy);
        }catch (Exception e){
            e.printStackTrace();
            // With no listener, the exception propagates without building the error report.
            if (mReportDataListener == null) {
                throw e;
            }
            // 获取请求的间隔时长
            long t2 = System.nanoTime();
            // Elapsed time in milliseconds, for example 1_500_000_000 ns gives 1500.
            long time = TimeUnit.NANOSECONDS.toMillis((t2 - t1));
            Map<String, String> errorData = new HashMap<>();//网络错误统计
            String bodyHeadJson = getRequestBodyHeader(requestCopy);
            String seqNo = getRequestSeqNo(requestCopy);
            errorData.put("method", ""+ requestCopy.url());
            errorData.put("device_list", bodyHeadJson);
            errorData.put("resp_time", ""+time);
            errorData.put("seqno", seqNo);
            //上报网络错误统计
            mReportDataListener.onReportThrowable(errorData, e);
            // Rethrown after reporting, so the caller still sees the failure.
            throw e;
        }

        long t2 = System.nanoTime();//请求响应时间
        long time = TimeUnit.NANOSECONDS.toMillis((t2 - t1));
        // A non-200 response is reported here with its HTTP status; if its body is also JSON it is
        // reported a second time below with the body's error_code.
        if (response.code() != HttpURLConnection.HTTP_OK && mReportDataListener != null) {
            Map<String, Object> param = new HashMap<>();//接口统计
            param.put("method", ""+ requestCopy.url());
            param.put("traceid", "" + response.header("X-Trace-ID", ""));
            String seqNo = getRequestSeqNo(requestCopy);
            String bodyHeadJson = getRequestBodyHeader(requestCopy);
            param.put("device_list", bodyHeadJson);
            param.put("error_code", "" + response.code());
            param.put("resp_time", ""+time);
            param.put("seqno", seqNo);
            //上报接口统计
            mReportDataListener.onReport(param);
        }
        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();
        // Buffers the whole body; reading from a clone of the buffer leaves the original bytes for
        // the rest of the chain.
        source.request(Long.MAX_VALUE);
        //获取接口返回的数据，使用副本读取，不影响后续处理
        data = source.buffer().clone().readString(StandardCharsets.UTF_8);

        // A body that is not valid JSON throws JSONException, which is caught below, so it is
        // neither reported nor logged.
        if (Check.isNotEmpty(data)){
            JSONObject jsonObject;
            try {
                jsonObject=new JSONObject(data);
                // Defaults to "0" when the body carries no "error_code".
                String error_code = "0";
                if (jsonObject.has("error_code")) {
                    error_code = jsonObject.optString("error_code");
                }
                String traceid = response.header("X-Trace-ID");
                String seqNo = getRequestSeqNo(requestCopy);
                String bodyHeadJson = getRequestBodyHeader(requestCopy);
                if (mReportDataListener != null) {
                    // A missing X-Trace-ID header becomes "" so the report never holds null.
                    if (TextUtils.isEmpty(traceid)) {
                        traceid = "";
                    }
                    //网络请求统计
                    Map<String, Object> param = new HashMap<>();//接口统计
                    param.put("traceid", traceid);
                    param.put("method", ""+ requestCopy.url());
                    param.put("device_list", bodyHeadJson);
                    param.put("error_code", error_code);
                    param.put("resp_time", ""+time);
                    param.put("seqno", seqNo);
                    //上报接口统计
                    mReportDataListener.onReport(param);
                }
                int code = response.code();
                String message = response.message();
                // Logs the original request's URL, status, message, elapsed time and raw body
                // text.
                LogUtil.allLogI(TAG,String.format("收到响应 %s %s, 耗时：%s, url：%s\n响应body：%s", code, message, time + " ms", request.url(), data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
