/*
 * Lazily created singleton that owns the current GlobalSetting and persists it as Gson JSON in
 * SharedPrefsManager under "global_setting_" plus the environment, for example
 * "global_setting_prd". initGlobalSetting loads the cached JSON if it passes validation and
 * otherwise loads the defaults. Either path ends in setSetting, which replaces the in-memory
 * object and writes it back. The URL getters read from the current setting and are what
 * HttpDomainPath builds on.
 */
package com.belvirex.basic.setting;

import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.basic.util.Check;

/**
 * Remark:  全局Setting
 */
public class GlobalSettingManager {
    /**
     * volatile so the double-checked locking in get() never publishes a partly built instance.
     */
    private static volatile GlobalSettingManager mInstance;

    private String TAG = "GlobalSettingManager";

    /**
     * 全局设置
     * 原始 json
     */
    public static final String KEY_GLOBAL_SETTING = "global_setting_";

    /**
     * 全局设置，文件名
     */
    private static final String SETTING_NAME = KEY_GLOBAL_SETTING;

    public static GlobalSettingManager get() {
        if (mInstance == null) {
            synchronized (GlobalSettingManager.class) {
                if (mInstance == null) {
                    mInstance = new GlobalSettingManager();
                }
            }
        }
        return mInstance;
    }

    private GlobalSettingManager() {
    }

    private final Gson mGson = new Gson();

    //目前使用json序列化，尽量减少字段使用

    private GlobalSetting mSetting = new GlobalSetting();

    /**
     * The URL getters assume getServerUrls() is non-null; cache validation guarantees this only
     * for a cached setting.
     */
    public GlobalSetting.UrlBean getApiAdCenter() {
        return mSetting.getServerUrls().getApiAdCenter();
    }

    public GlobalSetting.UrlBean getApiNettyServer() {
        return mSetting.getServerUrls().getApiNettyServer();
    }

    public GlobalSetting.UrlBean getApiQaService() {
        return mSetting.getServerUrls().getApiQaService();
    }

    public GlobalSetting.BackupConfigBean getBackupConfig() {
        return mSetting.getServerUrls().getBackupConfig();
    }

    public Gson getGson() {
        return mGson;
    }

    public GlobalSetting getSetting() {
        return mSetting;
    }

    /**
     * Until this runs, mSetting is a plain new GlobalSetting() that has not had readDefaultSetting
     * applied.
     */
    public void initGlobalSetting() {
        if (!loadSettingFromCache()) {
            loadSettingDefault();
        }
    }

    /**
     * One fixed package name always disables encryption, whatever the setting says.
     */
    public boolean isHttpEncrypt() {
        // 该包名的应用不使用数据加密
        String hl1800151 = "com.lieju.lws.escanu";
        String packageName = BasicApplication.getAppContext().getPackageName();
        if (hl1800151.equals(packageName)) {
            return false;
        }

        return mSetting.getParamConfig().isHttpEncrypt();
    }

    /**
     * Loads defaults, then takes the encryption flag from the "communicEnc" preference (default
     * true), and persists the result so the next launch can load it from cache.
     */
    private void loadSettingDefault() {
        Log.d(TAG, "loadSetting from default");
        mSetting.readDefaultSetting();
        //优先使用已保存的加密设置，没有才用默认值
        getSetting().getParamConfig()
                .setHttpEncrypt(SharedPrefsManager.getBoolean("communicEnc", true));
        setSetting(mSetting);
    }

    private boolean loadSettingFromCache() {
        try {
            // An empty string means nothing is cached for this environment, so the caller falls
            // back to defaults.
            String setting = SharedPrefsManager.getString(SETTING_NAME + Global.getAppConnEnv(), "");
            Log.d(TAG, "get Cache setting data = " + setting);
            if (Check.isEmpty(setting)) {
                return false;
            }
            GlobalSetting cacheSetting = getGson().fromJson(setting, GlobalSetting.class);
            // Rejects the cache if any URL section is missing, or if the ad or main-service URL
            // has expired; the Netty and backup entries are checked only for presence.
            boolean illegalJsonConfig = cacheSetting == null
                    || cacheSetting.getServerUrls() == null
                    || cacheSetting.getServerUrls().getApiAdCenter() == null
                    || cacheSetting.getServerUrls().getApiQaService() == null
                    || cacheSetting.getServerUrls().getApiNettyServer() == null
                    || cacheSetting.getServerUrls().getBackupConfig() == null
                    //如果广告域名过期，加载本地默认值
                    || cacheSetting.getServerUrls().getApiAdCenter().isExpired()
                    //如果主域名过期，加载本地默认值
                    || cacheSetting.getServerUrls().getApiQaService().isExpired();
            if (illegalJsonConfig) {
                //加载本地setting失败，使用默认setting
                Log.d(TAG, "Cache setting illegal");
                return false;
            } else {
                //加载本地setting成功
                Log.d(TAG, "loadSetting from Cache");
                setSetting(cacheSetting);
                return true;
            }
        } catch (Exception e) {
            //加载本地setting异常
            Log.d(TAG, "load Cache setting error");
            e.printStackTrace();
            // Any exception, such as malformed JSON from Gson, also falls back to defaults.
            return false;
        }
    }

    /**
     * Changes only the in-memory setting; it reaches storage at the next setSetting call.
     */
    public void setHttpEncrypt(boolean httpEncrypt) {
        mSetting.getParamConfig().setHttpEncrypt(httpEncrypt);
    }

    /**
     * Replaces the current setting and overwrites the stored JSON for the current environment.
     */
    public void setSetting(GlobalSetting setting) {
        mSetting = setting;
        String json = getGson().toJson(setting);
        Log.d(TAG, " write setting  : " + json);
        SharedPrefsManager.putString(SETTING_NAME + Global.getAppConnEnv(), json);
    }
}
