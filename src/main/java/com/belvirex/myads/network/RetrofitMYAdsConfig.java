package com.belvirex.myads.network;

import com.belvirex.basic.setting.HttpDomainPath;

/**
 * Settings of the ad server client.
 */
public class RetrofitMYAdsConfig {

    /**
     * Ad logs (MYAdsLogUtil) and the ad SDKs' debug mode.
     */
    public static boolean IS_SHOW_LOG = false;

    /**
     * The ad server is the ad centre of the global settings (with its backup hosts).
     */
    public static String getBaseUrl() {
        return HttpDomainPath.getApiAdCenterUrl();
    }
}
