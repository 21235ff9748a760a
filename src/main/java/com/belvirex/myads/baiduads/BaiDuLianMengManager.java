/*
 * Holds one shared Baidu ad setup and runs the SDK initialization once init is called. getInstance
 * creates the object on first use and ignores its arguments afterwards. init builds the SDK config
 * from the stored app name and ids, then reports the outcome to the callback under the platform
 * name "BaiDuLianMeng".
 */
package com.belvirex.myads.baiduads;

import android.app.Application;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.myads.utils.MYAdsLogUtil;

/**
 * @introduction 百度联盟广告初始化管理
 */
public class BaiDuLianMengManager {

    private AdsInitCallback mCallback;

    private static final String TAG = "xsh";
    private static BaiDuLianMengManager instance;
    /**
     * These are static, so each construction overwrites the values the held instance reads in
     * init.
     */
    private static Application mApplication;
    private static String mAppId;
    private static String mAppName;
    private static String mWechatAppId;

    public BaiDuLianMengManager(Application application, String appName, String appId, String wechatAppId, AdsInitCallback callback) {
        mApplication = application;
        mAppName = appName;
        mAppId = appId;
        mWechatAppId = wechatAppId;
        this.mCallback = callback;
    }

    /**
     * Only the first call's arguments and callback are kept; later calls return the same instance
     * unchanged.
     */
    public static BaiDuLianMengManager getInstance(Application application, String appName, String appId, String wechatAppId, AdsInitCallback callback) {
        if (instance == null) {
            instance = new BaiDuLianMengManager(application, appName, appId, wechatAppId, callback);
        }
        return instance;
    }

    public void init() {
        // Any exception from building or initializing the config is caught and reported as false
        // instead of being thrown.
        try {
            new BDAdConfig.Builder()
                    .setAppName(mAppName)
                    .setAppsid(mAppId)
                    .setWXAppid(mWechatAppId)
                    .build(mApplication)
                    .init();
            MYAdsLogUtil.d(TAG, "baidu init success");
            // The name "BaiDuLianMeng" matches the sdkType code used for ad sources of this
            // platform.
            mCallback.onInitResult("BaiDuLianMeng", true);
        } catch (Exception e) {
            MYAdsLogUtil.d(TAG, "baidu init fail:" + e.getMessage());
            mCallback.onInitResult("BaiDuLianMeng", false);
        }
    }
}
