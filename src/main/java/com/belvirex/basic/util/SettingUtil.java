/*
 * Loads the default global settings bundled as the default_setting.json asset and uses them to
 * label a host as the main service or the ad service. getHostTag reads and parses the asset again
 * on every call. Matching is a substring test of the host against the configured URLs: the primary
 * entry is checked first, then the backup entry.
 */
package com.belvirex.basic.util;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.setting.api.entity.GlobalSetting;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Remark: 默认全局设置（assets/default_setting.json）
 */
public class SettingUtil {

    private static final String DEFAULT_SETTING_FILE = "default_setting.json";

    public static GlobalSetting getDefaultSetting() {
        // Any read or parse failure is printed and returns null, which getHostTag treats as an
        // unknown host.
        try (InputStream in = BasicApplication.getAppContext().getAssets().open(DEFAULT_SETTING_FILE)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), GlobalSetting.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 域名所属服务：主服务 mainService、广告 ad，其它为空
     */
    public static String getHostTag(String host) {
        GlobalSetting setting = getDefaultSetting();
        if (host == null || setting == null || setting.getServerUrls() == null) {
            return "";
        }
        // The main service is checked before ads, so a host found in both is tagged mainService.
        if (contains(setting.getServerUrls().getApiQaService(), host)
                || contains(setting.getServerUrls().getBackupConfig() == null ? null : setting.getServerUrls().getBackupConfig().getMainService(), host)) {
            return "mainService";
        }
        if (contains(setting.getServerUrls().getApiAdCenter(), host)
                || contains(setting.getServerUrls().getBackupConfig() == null ? null : setting.getServerUrls().getBackupConfig().getAd(), host)) {
            return "ad";
        }
        return "";
    }

    private static boolean contains(GlobalSetting.UrlBean url, String host) {
        return url != null && url.getUrl() != null && url.getUrl().contains(host);
    }

    private static boolean contains(java.util.List<String> hosts, String host) {
        if (hosts == null) {
            return false;
        }
        for (String h : hosts) {
            if (h != null && h.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
