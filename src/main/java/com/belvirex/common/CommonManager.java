/*
 * Holds app-wide static settings filled at startup: the Application, its package name as the app
 * id, the ad settings and a few flags. The no-argument checks read the package from the stored
 * Application, so init has to run first. The methods that take a package name compare it with
 * PlatformConstant names to choose features and the agreement page.
 */
package com.belvirex.common;

import android.app.Application;

import com.belvirex.common.constant.PlatformConstant;

import java.util.Locale;

/**
 * Remark: 各应用（包名）的公共配置
 */
public class CommonManager {

    /**
     * Stays null until init runs; pkg() checks for that.
     */
    public static Application sApp;
    /**
     * 请求头中的 package_name
     */
    public static String sAppId = "";
    public static String sAdId = "";
    public static String sAdId2 = "";
    public static String sAdName = "";
    public static boolean sAdEnable;
    /**
     * 为 true 时阿里账号登录失败也按登录成功处理
     */
    public static boolean isPeelALiLogin;
    public static boolean isMessageClick;
    public static boolean isOppoPush;

    public static void init(Application app, String escanPkg, boolean peelALiLogin) {
        sApp = app;
        sAppId = app.getPackageName();
        isPeelALiLogin = peelALiLogin;
    }

    /**
     * Only assigns the four ad fields, so sAdEnable stays false and the ids stay empty until this
     * is called.
     */
    public static void initAd(boolean enable, String adId, String adId2, String adName) {
        sAdEnable = enable;
        sAdId = adId;
        sAdId2 = adId2;
        sAdName = adName;
    }

    private static String pkg() {
        // Gives an empty string before init, so the no-argument checks then test an empty name
        // instead of throwing.
        return sApp == null ? "" : sApp.getPackageName();
    }

    public static boolean isLenovoApp() {
        return isLenovoApp(pkg());
    }

    public static boolean isLenovoApp(String pkg) {
        return PlatformConstant.PKG_NAME_LENOVO.equals(pkg);
    }

    public static boolean isEscan(String pkg) {
        return PlatformConstant.PKG_NAME_ESCANU.equals(pkg);
    }

    public static boolean isCowelf(String pkg) {
        return PlatformConstant.PKG_NAME_COWELF.equals(pkg);
    }

    public static boolean isDuYan(String pkg) {
        return PlatformConstant.PKG_NAME_DUYAN.equals(pkg);
    }

    public static boolean isDuoDuoJianKong(String pkg) {
        // The isEmpty check returns false whenever the DUODUOJIANKONG constant is empty, even if
        // pkg is empty as well.
        return !PlatformConstant.PKG_NAME_DUODUOJIANKONG.isEmpty() && PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(pkg);
    }

    public static boolean isFingertip(String pkg) {
        return PlatformConstant.PKG_NAME_FINGERTIP.equals(pkg);
    }

    public static boolean isMiaoyanjingling(String pkg) {
        return PlatformConstant.PKG_NAME_MAO_YAN.equals(pkg);
    }

    /**
     * 自有品牌（com.belvirex.*）
     */
    public static boolean isRaldaTroApp(String pkg) {
        // A null name returns false instead of throwing.
        return pkg != null && pkg.startsWith("com.belvirex.");
    }

    /**
     * 支持海外设备（阿里海外区域）
     */
    public static boolean isSupportOverseasDevice(String pkg) {
        // Uses the same test as isLenovoApp(pkg), so only that package supports overseas devices.
        return isLenovoApp(pkg);
    }

    public static boolean isOpenCloudStorage() {
        // Open for every package except the ESCANU one; isDefaultShowCloudStorage applies the same
        // rule to a given name.
        return !isEscan(pkg());
    }

    public static boolean isDefaultShowCloudStorage(String pkg) {
        return !isEscan(pkg);
    }

    public static boolean isShowBitRate(String pkg) {
        return isCowelf(pkg) || isEscan(pkg);
    }

    public static boolean isZh() {
        // Reads the default locale on each call, so a language change shows up on the next call.
        return Locale.getDefault().getLanguage().startsWith("zh");
    }

    /**
     * 常见问题页面路径（拼在 H5 域名后）
     */
    public static String getCommonProblemUrl() {
        return "/common_problem/index.html";
    }

    public static String getPrivacyAgreementPolicyUrl(String pkg) {
        // Checks in this order: the LENOVO, ESCANU and COWELF packages each get their own
        // agreement. Any other name, null included, gets QAZL_SERVICE_AGREEMENT.
        if (isLenovoApp(pkg)) {
            return PlatformConstant.LXHY_SERVICE_AGREEMENT;
        } else if (isEscan(pkg)) {
            return PlatformConstant.ESCAN_SERVICE_AGREEMENT;
        } else if (isCowelf(pkg)) {
            return PlatformConstant.COWELF_SERVICE_AGREEMENT;
        }
        return PlatformConstant.QAZL_SERVICE_AGREEMENT;
    }
}
