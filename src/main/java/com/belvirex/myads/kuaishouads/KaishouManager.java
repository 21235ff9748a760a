/*
 * Initializes the Kuaishou ad SDK and reports the outcome to one AdsInitCallback under the name
 * "KuaiShou". The constructor stores the application, app id and app name in static fields, and
 * init() reads them from there. init() registers two callbacks and then calls KsAdSDK.start(). The
 * caller gets false from either failure callback, and true only when the start stage succeeds.
 */
package com.belvirex.myads.kuaishouads;

import android.app.Application;

import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.myads.network.RetrofitMYAdsConfig;
import com.belvirex.myads.utils.MYAdsLogUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

/**
 * @introduction 广告初始化管理
 */
public class KaishouManager {

    /**
     * Per instance, unlike the static fields below; every SDK callback registered in init()
     * reports through it.
     */
    private AdsInitCallback mCallback;

    private static final String TAG = "xsh";
    /**
     * Built once by getInstance; the public constructor can still create more objects, and each
     * one overwrites the shared statics.
     */
    private static KaishouManager instance;
    private static Application mApplication;
    private static String mAppId;
    private static String mAppName;

    public KaishouManager(Application application, String appId, String appName, AdsInitCallback callback) {
        mApplication = application;
        mAppId = appId;
        mAppName = appName;
        this.mCallback = callback;
    }

    /**
     * Only the first call builds the manager, so later calls return it and ignore their arguments,
     * including a different callback.
     */
    public static KaishouManager getInstance(Application application, String appId, String appName, AdsInitCallback callback) {
        if (instance == null) {
            instance = new KaishouManager(application, appId, appName,callback);
        }
        return instance;
    }

    public void init() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.init(mApplication, new SdkConfig.Builder()
                .appId(mAppId)
                .appName(mAppName)
                .showNotification(true) // 开启通知栏
                .debug(RetrofitMYAdsConfig.IS_SHOW_LOG)
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        MYAdsLogUtil.d(TAG, "kaishou init fail code:" + code + "--msg:" + msg);
                        // A failed init stage reports false right away; a successful init stage
                        // reports nothing and leaves the result to the start callback.
                        mCallback.onInitResult("KuaiShou", false);
                    }

                    @Override
                    public void onSuccess() {
                        MYAdsLogUtil.d(TAG, "kaishou init success time: ");
                    }
                }).setStartCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        MYAdsLogUtil.d(TAG, "kaishou start SDK启动失败 msg: " + msg);
                        mCallback.onInitResult("KuaiShou", false);
                    }

                    @Override
                    public void onSuccess() {
                        // Elapsed milliseconds since init() was entered, captured through the
                        // effectively final startTime.
                        MYAdsLogUtil.d(TAG, " kaishou start SDK启动成功" + (System.currentTimeMillis() - startTime));
                        // The only place success is reported, so callers hear true only after the
                        // SDK has started.
                        mCallback.onInitResult("KuaiShou", true);
                    }
                })
                .build());

        // Runs after KsAdSDK.init so that the start callback registered above is already in place.
        KsAdSDK.start();
    }

}
