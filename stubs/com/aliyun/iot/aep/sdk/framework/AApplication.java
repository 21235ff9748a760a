// Stand-in for the Aliyun IoT SDK: the Application base class that makes the running app reachable through getInstance.
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

public class AApplication extends Application {
    private static AApplication sInstance;

    public AApplication() {
        sInstance = this;
    }

    public static AApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }
}
