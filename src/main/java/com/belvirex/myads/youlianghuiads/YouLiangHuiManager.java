/*
 * Starts the GDT ad SDK and reports the outcome to an AdsInitCallback under the platform code
 * GuangDianTong. getInstance builds one instance and returns it on later calls, ignoring their
 * arguments. init registers the app id and then starts the SDK, with success or failure arriving
 * in the start listener.
 */
package com.belvirex.myads.youlianghuiads;

import android.app.Application;

import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.myads.utils.MYAdsLogUtil;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * @introduction 优量汇(广点通)广告初始化管理
 */
public class YouLiangHuiManager {

    private AdsInitCallback mCallback;

    private static final String TAG = "xsh";
    private static YouLiangHuiManager instance;
    /**
     * Static, so each constructor call overwrites the application and app id that every instance's
     * init uses.
     */
    private static Application mApplication;
    private static String mAppId;

    public YouLiangHuiManager(Application application, String appId, AdsInitCallback callback) {
        mApplication = application;
        mAppId = appId;
        this.mCallback = callback;
    }

    public static YouLiangHuiManager getInstance(Application application, String appId, AdsInitCallback callback) {
        if (instance == null) {
            instance = new YouLiangHuiManager(application, appId, callback);
        }
        return instance;
    }

    public void init() {
        // Registers the app id without starting; start below then begins the SDK and answers
        // through its listener.
        GDTAdSdk.initWithoutStart(mApplication, mAppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                MYAdsLogUtil.d(TAG, "youlianghui start success");
                mCallback.onInitResult("GuangDianTong", true);
            }

            @Override
            public void onStartFailed(Exception e) {
                MYAdsLogUtil.d(TAG, "youlianghui start fail:" + e.getMessage());
                mCallback.onInitResult("GuangDianTong", false);
            }
        });
    }
}
