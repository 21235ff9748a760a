/*
 * Application base that exposes itself through a static getter; httpReInit and onTokenIllegal are
 * empty hooks here.
 */
package com.belvirex.basic.app;

import com.aliyun.iot.aep.sdk.framework.AApplication;

/**
 * Remark: 基础Application，子类负责初始化各组件
 */
public class BasicApplication extends AApplication {

    private static BasicApplication sInstance;

    public static BasicApplication getAppContext() {
        // null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so code run by the parent's onCreate can already reach the
        // instance.
        sInstance = this;
        super.onCreate();
    }

    /**
     * 域名变化后重建网络请求，由子类实现
     */
    public void httpReInit() {
    }

    /**
     * token 失效（E_000_003），由子类跳转登录
     */
    public void onTokenIllegal() {
    }
}
