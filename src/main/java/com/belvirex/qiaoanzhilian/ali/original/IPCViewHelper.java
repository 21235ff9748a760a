/*
 * Keeps the application and component version from the first init call. Later calls are ignored
 * even when they pass another version, unless the first call passed a null application.
 */
package com.belvirex.qiaoanzhilian.ali.original;

import android.app.Application;

import com.belvirex.basic.log.LogUtil;

/**
 * 阿里IPC播放界面组件的初始化：记录应用和组件版本，只初始化一次。
 */
public class IPCViewHelper {

    private static final String TAG = "IPCViewHelper";
    private static final IPCViewHelper sInstance = new IPCViewHelper();

    private Application mApplication;
    private String mVersion;

    public static IPCViewHelper getInstance() {
        return sInstance;
    }

    private IPCViewHelper() {
    }

    public void init(Application application, String version) {
        if (mApplication != null) return;
        mApplication = application;
        mVersion = version;
        LogUtil.i(TAG, "init ipc view " + mVersion);
    }
}
