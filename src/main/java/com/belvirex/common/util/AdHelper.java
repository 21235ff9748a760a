/*
 * Decides ad behaviour from account settings: whether a package offers an ad switch setting,
 * whether ads may be shown, and whether the ad is a self-hosted image. It reads flags from
 * AccountManager and a stored image URL list from SharedPrefsManager. It also turns a formatted
 * time string into epoch milliseconds.
 */
package com.belvirex.common.util;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 广告开关
 */
public class AdHelper {

    /**
     * 有“广告开关”设置项的应用
     */
    public static boolean isShowAdSwichSet(String pkgName) {
        return PlatformConstant.PKG_NAME_ESCANU.equals(pkgName);
    }

    /**
     * 服务端允许且账号下有设备时展示广告
     */
    public static boolean canShowAd() {
        return AccountManager.getAdDisplay() && AccountManager.hasDeviceList();
    }

    /**
     * 自有图片广告（已下发广告图地址）
     */
    public static boolean isSelfAd() {
        // The supplier check ignores case, so "self" also matches. Both a SELF supplier and at
        // least one stored image URL are required.
        return "SELF".equalsIgnoreCase(AccountManager.getAdSupplier())
                && !SharedPrefsManager.getDataList("ad_image_url_list", String.class).isEmpty();
    }

    /**
     * Parses in the device's default time zone with US locale names and returns epoch
     * milliseconds; text that does not match pattern throws ParseException to the caller.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
    }
}
