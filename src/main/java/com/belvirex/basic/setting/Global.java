/*
 * Holds the environment flag as "test" or "prd". That value also suffixes the key under which
 * GlobalSettingManager stores the settings, and init triggers the first settings load.
 */
package com.belvirex.basic.setting;

import android.content.Context;

/**
 * Function: 全局变量
 */
public class Global {

    private final static String TAG = "Global";

    /**
     * 初始化环境
     * 为true时为测试环境
     */
    private static boolean sTestEnv = false;

    public static String getAppConnEnv(){
        return sTestEnv ? "test" : "prd";
    }


    /**
     * Must run before any HttpDomainPath or GlobalSettingManager getter so that the settings are
     * loaded from cache or defaults.
     */
    public static void init(Context appContext){
        GlobalSettingManager.get().initGlobalSetting();
    }



    public static boolean isTestEnv(){
        return "test".equalsIgnoreCase(getAppConnEnv());
    }

    public static boolean isPrdEnv(){
        return "prd".equalsIgnoreCase(getAppConnEnv());
    }
}
