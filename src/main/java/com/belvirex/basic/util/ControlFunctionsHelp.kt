/*
 * Per-package feature switches. Most answers are fixed constants; the rest compare the running
 * package name with two known package constants, or check whether the ad-center URL is set. The
 * package name is read again on each call. getClsLogAppSpmA keeps only the text after the last
 * dot, so package "com.x.app" gives "app", and a name without a dot comes back whole.
 */
package com.belvirex.basic.util

import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.setting.HttpDomainPath

/**
 * 各应用（包名）的功能开关
 */
object ControlFunctionsHelp {

    /**
     * Empty when the application context is null, so isLenovo and isEscan are both false then, and
     * the switches take their non-matching branch.
     */
    private fun pkg(): String = BasicApplication.getAppContext()?.packageName ?: ""

    private fun isLenovo(): Boolean = pkg() == BasicConstants.PKG_NAME_LENOVO

    private fun isEscan(): Boolean = pkg() == BasicConstants.PKG_NAME_ESCANU

    /** 自有广告（MyAds 竞价）：应用拿到了广告中心地址；escan 包走自己的广告流程 */
    @JvmStatic
    fun supportMyAds(): Boolean = !isEscan() && !HttpDomainPath.getApiAdCenterUrl().isNullOrEmpty()

    /** 首页广告位（TopOn）：escan 包的首页用 Fusion 广告 */
    @JvmStatic
    fun supportHomeAd(): Boolean = !supportFusionAd()

    /** Fusion 开屏广告（escan 包） */
    @JvmStatic
    fun supportFusionAd(): Boolean = isEscan()

    /** 开屏广告位 id */
    @JvmStatic
    fun getSplashAd(): String = ""

    @JvmStatic
    fun supportReportAdSettingFunction(): Boolean = false

    /** 新设备登录需要验证码 */
    @JvmStatic
    fun loginCheckVerifyCode(): Boolean = true

    /** 用云存储状态引导文字替代提示 */
    @JvmStatic
    fun isFillCloudStatusGuide(): Boolean = false

    @JvmStatic
    fun dynamicHidingTrafficPackages(): Boolean = false

    /** 视频通话 */
    @JvmStatic
    fun supportTweCall(): Boolean = !isLenovo()

    @JvmStatic
    fun showOnlineServer(): Boolean = !isLenovo()

    @JvmStatic
    fun showRepairService(): Boolean = !isLenovo()

    @JvmStatic
    fun showComputerClient(): Boolean = false

    /** 审核账号不展示付费内容 */
    @JvmStatic
    fun isAuditAccount(phone: String?): Boolean = false

    @JvmStatic
    fun getBannerMarginTop(): Int = 0

    @JvmStatic
    fun getGuideVideoUrl(): String = ""

    /**
     * The raw package name, or an empty string when no context is available.
     */
    @JvmStatic
    fun getAppTag(): String = pkg()

    /** 结算方式 */
    @JvmStatic
    fun getSettlementType(): String = "1"

    /** 日志埋点 spm a 段 */
    @JvmStatic
    fun getClsLogAppSpmA(): String = pkg().substringAfterLast('.')

    @JvmStatic
    fun getLingYeAppKey(): String = ""

    @JvmStatic
    fun getAppsid(): String = ""
}
