/*
 * Exposes the server addresses used by the app's modules, all read from GlobalSettingManager's
 * current setting. For the ad and main-service URLs, an expired entry is replaced by the bundled
 * default, which is written back and persisted before it is returned. MQTT addresses are kept
 * apart, in a concurrent in-memory map filled by callers and looked up by key.
 */
package com.belvirex.basic.setting;

import android.util.Log;

import androidx.annotation.NonNull;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.SettingUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Function: 其ip或域名配置
 * APP各功能模块的 IP或 域名
 */
public class HttpDomainPath {

    /**
     * Public and mutable, so any caller can change the scheme used for MQTT.
     */
    public static String MQTT_SCHEME = "ssl://";

    /**
     * 为了适应灵活的mqtt地址，所有的mqtt地址通过设置的方式进行设定和使用
     */
    private static final ConcurrentHashMap<String,String> mqttUrls = new ConcurrentHashMap<>();

    /**
     * 设置mqtt的url地址
     * @param key 缓存到map中的key标识
     * @param host  mqtt地址
     */
    public static void addMqttUrl(String key, String host){
        // Empty keys are ignored; a null host makes ConcurrentHashMap throw NullPointerException.
        if (Check.isNotEmpty(key)){
            mqttUrls.put(key,host);
        }
    }

    public static void clearMqttUrl(){
        mqttUrls.clear();
    }

    /**
     * The backup lists come straight from the current setting's backup config, which must be
     * non-null.
     */
    public static List<String> getAdBackupList() {
        return GlobalSettingManager.get().getBackupConfig().getAd();
    }

    /**
     * 获取广告API地址，当远程配置内的广告域名过期，使用默认的域名
     */
    public static String getApiAdCenterUrl() {
        GlobalSetting.UrlBean apiAdCenter = GlobalSettingManager.get().getApiAdCenter();
        // Once expired, the default replaces the stored entry, so later calls return it without
        // this branch.
        if (apiAdCenter.isExpired()) {
            //如果广告的域名过期了，使用默认配置中的域名
            LogUtil.i("HttpDomainPath", apiAdCenter.getUrl() + "当前广告服务域名已过期，重新使用默认域名");
            GlobalSetting.UrlBean defaultUrl = SettingUtil.getDefaultSetting().getServerUrls().getApiAdCenter();
            // Stores the default in the setting and persists it.
            upDateApiAdCenter(defaultUrl);
            return defaultUrl.getUrl();
        } else {
            return apiAdCenter.getUrl();
        }
    }

    public static String getApiQaServiceUrl() {
        GlobalSetting.UrlBean apiQaService = GlobalSettingManager.get().getApiQaService();
        // Same expiry fallback as getApiAdCenterUrl, applied to the main-service URL.
        if (apiQaService.isExpired()) {
            //如果主域名过期了，使用默认配置中的域名
            LogUtil.i("HttpDomainPath", apiQaService.getUrl() + "当前主服务域名已过期，重新使用默认域名");
            GlobalSetting.UrlBean defaultUrl = SettingUtil.getDefaultSetting().getServerUrls().getApiQaService();
            upDateApiQaService(defaultUrl);
            return defaultUrl.getUrl();
        } else {
            return apiQaService.getUrl();
        }
    }

    public static List<String> getMainServiceBackupList() {
        return GlobalSettingManager.get().getBackupConfig().getMainService();
    }

    public static List<String> getMqttBackupList_0() {
        return GlobalSettingManager.get().getBackupConfig().getMqtt_0();
    }

    public static List<String> getMqttBackupList_1() {
        return GlobalSettingManager.get().getBackupConfig().getMqtt_1();
    }

    public static List<String> getMqttBackupList_2() {
        return GlobalSettingManager.get().getBackupConfig().getMqtt_2();
    }

    public static List<String> getMqttBackupList_3() {
        return GlobalSettingManager.get().getBackupConfig().getMqtt_3();
    }

    /**
     * Returns "" for an empty key or a key that was never added.
     */
    public static String getMqttUrl(@NonNull String key){
        if (!Check.isEmpty(key)){
            String url = mqttUrls.get(key);
            if (url != null){
                return url;
            }
        }
        return "";
    }

    /**
     * Unlike the ad and main-service URLs, the Netty URL gets no expiry check.
     */
    public static String getNettyUrl() {
        return GlobalSettingManager.get().getApiNettyServer().getUrl();
    }

    /**
     * 更新广告的域名，不同点在于设置到setting中
     */
    public static void upDateApiAdCenter(GlobalSetting.UrlBean url) {
        // Null beans or beans with an empty URL leave the setting unchanged.
        if (url != null && Check.isNotEmpty(url.getUrl())) {
            // Mutates the live setting object in place; setSetting then persists it.
            GlobalSetting setting = GlobalSettingManager.get().getSetting();
            setting.getServerUrls().setApiAdCenter(url);
            GlobalSettingManager.get().setSetting(setting);
        }
    }

    /**
     * 更新主服务的域名，不同点在于设置到setting中
     */
    public static void upDateApiQaService(GlobalSetting.UrlBean url) {
        // Same guard as upDateApiAdCenter; the current setting is logged before the main-service
        // URL is replaced.
        if (url != null && Check.isNotEmpty(url.getUrl())) {
            GlobalSetting setting = GlobalSettingManager.get().getSetting();
            Log.d("httpdomainpath", "current setting=" + GlobalSettingManager.get().getGson().toJson(setting));
            setting.getServerUrls().setApiQaService(url);
            GlobalSettingManager.get().setSetting(setting);
        }
    }
}
