/*
 * Holds an eagerly created singleton whose init() only marks itself initialized and logs.
 */
package com.belvirex.qiaoanzhilian.ali.data.api;

import com.belvirex.basic.log.LogUtil;

/**
 * 阿里飞燕接口中心。Application创建时最先登记；SDK本身要等用户同意隐私政策后
 * 才在ComponentManager.initAliLV里启动，所以这里不碰任何需要网络或账号的东西。
 */
public class AliApiCenter {

    private static final String TAG = "AliApiCenter";
    private static final AliApiCenter sInstance = new AliApiCenter();

    private boolean isInit = false;

    public static AliApiCenter getInstance() {
        return sInstance;
    }

    private AliApiCenter() {
    }

    public void init() {
        // Later calls return here, so the log line appears once per process.
        if (isInit) return;
        isInit = true;
        LogUtil.i(TAG, "init");
    }
}
