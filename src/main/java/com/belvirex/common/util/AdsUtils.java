/*
 * Keeps one process-wide WeChat AppId in a static field, empty until setWechatAppId stores a
 * value.
 */
package com.belvirex.common.util;

/**
 * 广告 SDK 用到的微信 AppId
 */
public class AdsUtils {

    private static String sWechatAppId = "";

    public static String getWechatAppId() {
        return sWechatAppId;
    }

    public static void setWechatAppId(String appId) {
        sWechatAppId = appId;
    }
}
