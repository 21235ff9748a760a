/*
 * OkHttp interceptor that retries a failed request against backup hosts. A request counts as
 * failed when proceeding throws an IOException or the status is above 500. The main-service and
 * ad-center hosts each have a backup list, and each entry is tried over https until one answers
 * successfully. The winning host is then stored with an expiry through update2GlobalSetting and
 * the HTTP stack is re-initialised; if none succeeds, the original exception is rethrown. On
 * failure a host tag is queued with HostDownloadTask, and it is removed on success.
 */
package com.belvirex.basic.net.http.interceptor;

import androidx.annotation.NonNull;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.IClsLoggerInterface;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.HostDownloadTask;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.SettingUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostErrorInterceptor implements Interceptor {

    private final static String TAG = "HostErrorInterceptor";

    /**
     * Reason labels written into the switch_domain log entry; this class passes only TYPE_NATIVE
     * itself.
     */
    public final static String TYPE_NATIVE = "native";
    public final static String TYPE_FLUTTER = "flutter";

    /**
     * 依次尝试备用域名
     *
     * @param request 请求
     * @param chain   拦截器链，然后执行新的请求
     * @param e       域名请求时，遇到的异常
     * @return 响应Response
     */
    private Response tryBackupHost(Request request, Chain chain, IOException e) throws IOException {
        String host = request.url().host();

        // Host membership is a substring test against the configured base URL, so a host outside
        // both services gets no list and fails as before.
        List<String> ipList = null;
        if (HttpDomainPath.getApiQaServiceUrl().contains(host)) {
            ipList = HttpDomainPath.getMainServiceBackupList();
        } else if (HttpDomainPath.getApiAdCenterUrl().contains(host)) {
            ipList = HttpDomainPath.getAdBackupList();
        }

        // 若备用IP为空，原样抛异常给上层业务
        if (null == ipList || ipList.isEmpty()) {
            throw e;
        }
        // The tag is queued before any retry and removed only when a backup succeeds, so it stays
        // queued if every backup fails.
        HostDownloadTask.getInstance().addHostTagAndExecute(SettingUtil.getHostTag(host));

        for (String IP : ipList) {
            // Skips a backup whose address already appears in the failing host, so the host is not
            // retried against itself.
            if(host.contains(IP)) {
                continue;
            }
            // 设置用新的域名去重新请求web的服务
            HttpUrl url = request.url()
                    .newBuilder()
                    .scheme("https")
                    .host(IP)
                    .build();

            LogUtil.i(TAG, "try to switch host, originUrl = "
                    + request.url()
                    + ", targetUrl = "
                    + url);

            Request newRequest = request.newBuilder().url(url).build();

            try {
                Response response = chain.proceed(newRequest);

                if (response.isSuccessful()) {
                    HostDownloadTask.getInstance().removeHostTag(SettingUtil.getHostTag(host));
                    update2GlobalSetting(IP, host, TYPE_NATIVE);

                    LogUtil.i(TAG, "switch host success, originUrl = "
                            + request.url()
                            + ", newUrl = "
                            + url);

                    return response;
                }
                // A non-successful backup response is closed before the next host is tried, so its
                // connection is released.
                response.close();
            } catch (IOException exception) {
                LogUtil.e(TAG, "try to switch host fail, originUrl = "
                        + request.url()
                        + ", targetUrl = "
                        + url
                        + ", exception=" + exception);
            }
        }

        throw e;
    }

    public static void update2GlobalSetting(String newHost, String originHost, String reason) {
        // 将自动切换的域名打标记存在globalSetting对象中，作为缓存以重启设置最近切换的域名
        GlobalSetting.UrlBean bean = new GlobalSetting.UrlBean();
        bean.setUrl("https://" + newHost);
        int effectiveTime = SharedPrefsManager.getInt(BasicConstants.KEY_EFFECTIVE_TIME, BasicConstants.DEFAULT_EFFECTIVE_TIME);
        // The long cast keeps the product from overflowing int: for 24 hours the expiry is now
        // plus 86,400,000 ms, while 1,000 hours (3,600,000,000 ms) would exceed int's range.
        bean.setExpireTime(System.currentTimeMillis() + (long) effectiveTime * 60 * 60 * 1000);

        bean.setBackupHost(true);

        if (HttpDomainPath.getApiQaServiceUrl().contains(originHost)) {
            HttpDomainPath.upDateApiQaService(bean);
            // httpReInit follows each update; an originHost that matches neither service updates
            // nothing but is still logged below.
            BasicApplication.getAppContext().httpReInit();
        } else if (HttpDomainPath.getApiAdCenterUrl().contains(originHost)) {
            HttpDomainPath.upDateApiAdCenter(bean);
            BasicApplication.getAppContext().httpReInit();
        }
        if (BasicApplication.getAppContext() instanceof IClsLoggerInterface) {
            ((IClsLoggerInterface) (BasicApplication.getAppContext())).log(1, "", "switch_domain", "by_" + reason+", origin: " + originHost + ", switch to: " + newHost);
        }
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
            // Only codes above 500 count as failures, for example 502 or 503; a 500 and every 4xx
            // response are returned unchanged.
            if(response.code() > 500) {
                response.close();
                throw new IOException("网络错误，code=" + response.code());
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.toString());
            return tryBackupHost(request, chain, e);
        }
        try {
            // After a direct success the host's pending tag is cleared; any exception from that
            // cleanup is ignored so that it cannot fail the request.
            HostDownloadTask.getInstance().removeHostTag(SettingUtil.getHostTag(request.url().host()));
        }catch (Exception e){

        }
        return response;
    }
}
