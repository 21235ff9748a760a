/*
 * Fetches server configuration and stores the settings derived from it. getServiceUrl makes sure a
 * device id is persisted and posts it with the v3 service header. On an error code of "0" it saves
 * the encryption flag and effective time, may swap the API host and reinitialise HTTP, then passes
 * the domain list to two H5Helper classes. isShakeUser posts the logged-in user id and records the
 * boolean answer in AccountManager. Both requests run on the IO scheduler and deliver to the
 * Android main thread, and failures are only logged.
 */
package com.belvirex.biz_am.getservice_url;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.H5Helper;
import com.belvirex.myads.network.RetrofitMYAdsWrapper;
import com.raldatro.lib_common_data.bean.v3.AppConfigResponse;
import com.raldatro.lib_common_data.bean.v3.ServerInfo;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetServiceUrlImpl {

    private static final String TAG = "GetServiceUrlImpl";
    private Context mContext;
    public GetServiceUrlImpl(Context context){
        mContext = context;
    }

    /**
     * Returns the cached "serviceUrl" only when it is non-empty and has a positive "expireTime"
     * that is not yet past; otherwise returns null. For example, a URL cached with expireTime 0
     * yields null. An expireTime exactly equal to the current millis still returns the URL.
     */
    private String getServiceUrlInit() {
        /**
         * 先拿缓存的域名,未过期时返回
         * **/
        String serviceUrl = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(serviceUrl)) {
            long currentTime = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime", 0);
            if (expireTime > 0) {
                if (expireTime >= currentTime) {
                    return serviceUrl;
                }
            }
        }
        return null;
    }

    public void getServiceUrl(){
        // The id is generated once with CommonUtil.getSeqno and persisted, so later calls send the
        // same value. The same "appDeviceld" key names both the preference and the request field.
        String appDeviceId = SharedPrefsManager.getString("appDeviceld", "");
        if(TextUtils.isEmpty(appDeviceId)){
            appDeviceId = CommonUtil.getSeqno();
            SharedPrefsManager.putString("appDeviceld",appDeviceId);
        }
        Log.e(TAG,"适配唯一标识:" + appDeviceId);
        Map<String, Object> params = new HashMap<>();
        // The body holds the v3 header map under "header", with the device id as a sibling
        // top-level field.
        Map<String, Object> map = HeaderHelper.getV3HeaderService();
        params.put("header", map);
        params.put("appDeviceld", ""+appDeviceId);
// v3
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).
                getServiceUrl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AppConfigResponse>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getServiceUrl onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getServiceUrl onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getServiceUrl onSubscribe");
                    }

                    @Override
                    public void onNext(AppConfigResponse response) {
                        // Only a non-empty error_code of "0" leads to any stored change; every
                        // other code is just logged.
                        if (null != response && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "getServiceUrl onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                AppConfigResponse.AppConfigResponseData data = response.getData();
                                ServerInfo serverInfo = data.getServerInfo();
                                // The flag goes to the live global setting and is also persisted
                                // under "communicEnc", whether or not the host is later replaced.
                                boolean isHttpEncrypt = data.getSecurity().isHttpEncrypt();
                                GlobalSettingManager.get().setHttpEncrypt(isHttpEncrypt);
                                //保存请求信息是否加密
                                SharedPrefsManager.putBoolean("communicEnc",isHttpEncrypt);
                                if (null != serverInfo){
                                    String serviceUrl = serverInfo.getServiceUrl();
                                    String useId = AccountManager.getUserId();
                                    String ip = serverInfo.getServerIp();
                                    long expireTime = serverInfo.getExpireTime();
                                    Log.e(TAG,"请求到域名：" + serviceUrl + "   useId:" + useId);
                                    // The effective time is saved before the host checks, so it is
                                    // stored even when the host is kept.
                                    SharedPrefsManager.putInt(BasicConstants.KEY_EFFECTIVE_TIME, serverInfo.getEffectiveTime());
                                    // Replacement goes ahead when the current API host is not a
                                    // backup host, or when it is one but has expired. An unexpired
                                    // backup host keeps priority over the returned URL.
                                    if (!GlobalSettingManager.get().getApiQaService().isBackupHost() || GlobalSettingManager.get().getApiQaService().isExpired()) {
                                        if(Check.isNotEmpty(serviceUrl)){
                                            long currentTime = System.currentTimeMillis();
                                            Log.d(TAG, "currentTime:"+ currentTime+ "   expireTime:"+ expireTime);
                                            // The comparison is strict: with expireTime 5000 ms
                                            // ahead the host is replaced, while an expiry equal to
                                            // the current time leaves it unchanged.
                                            if(expireTime > currentTime){
                                                //替换host
                                                GlobalSetting.UrlBean urlBean = new GlobalSetting.UrlBean();
                                                List<GlobalSetting.IpBean> ipList = new ArrayList<>();
                                                // When no IP is returned, the bean still gets an
                                                // empty list rather than none.
                                                if(Check.isNotEmpty(ip)){
                                                    GlobalSetting.IpBean ipBean = new GlobalSetting.IpBean();
                                                    ipBean.setIp(ip);
                                                    ipList.add(ipBean);
                                                }

                                                urlBean.setUrl(serviceUrl);
                                                urlBean.setIps(ipList);
                                                urlBean.setExpireTime(expireTime);
                                                LogUtil.d(TAG, "update host to global setting");

                                                // The host is updated before httpReInit, so the
                                                // reinitialisation runs with the new URL, IP and
                                                // expiry already in place.
                                                HttpDomainPath.upDateApiQaService(urlBean);

                                                BasicApplication.getAppContext().httpReInit();

                                                Log.d(TAG, "域名赋值-serviceUrl:" + serviceUrl + ",ip:" + ip);

                                            }
                                        }
                                    }
                                    // Both H5Helper classes get the same list, and only when it is
                                    // non-empty; an empty or missing list leaves their earlier
                                    // lists untouched. This step runs whether or not the host was
                                    // replaced.
                                    if(Check.isNotEmpty(serverInfo.getDomainList())){
                                        H5Helper.setNetDomainVerificationList(serverInfo.getDomainList());
                                        com.belvirex.lib_common_ui.util.H5Helper.setNetDomainVerificationList(serverInfo.getDomainList());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Without a user id no request is sent and the stored shake flag stays as it was. Unlike
     * getServiceUrl, this call goes through RetrofitMYAdsWrapper and puts user_id inside the
     * "header" object.
     */
    public void isShakeUser(){
        if(TextUtils.isEmpty(AccountManager.getUserId())){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",AccountManager.getUserId());
        Map<String, Object> map = new HashMap<>();
        map.put("header",params);
        RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext()).create(AMApiV3.class).
                isShakeUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ShakeUserResponse>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "isShakeUser onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "isShakeUser onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "isShakeUser onSubscribe");
                    }

                    @Override
                    public void onNext(ShakeUserResponse response) {
                        if (null != response && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "isShakeUser onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                // On code "0" the flag is overwritten either way from the
                                // response's boolean. Other codes and network errors keep the
                                // previous value.
                                if(response.isData()){
                                    AccountManager.setShakeUser(true);
                                }else{
                                    AccountManager.setShakeUser(false);
                                }
                            }
                        }
                    }
                });
    }

}
