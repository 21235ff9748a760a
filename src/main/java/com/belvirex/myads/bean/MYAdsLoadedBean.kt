package com.belvirex.myads.bean

import com.baidu.mobads.sdk.api.SplashAd
import com.qq.e.ads.splash.SplashAD
import java.io.Serializable

/**
 * One ad source in a bidding round: its ids from apply-for and delivery, its price, and how its
 * load went. The loaded SDK splash ad is kept here until it is shown.
 */
class MYAdsLoadedBean : Serializable {
    var sourceId: String? = null
    var sourceRequestId: String? = null
    var segmentId: String? = null
    var segmentRequestId: String? = null

    /** Platform position id of the source; also the key in MYAdsInitManager.adsMap. */
    var posId: String = ""

    /** 1/2 self or API ads, 5 bidding. */
    var adSourceType: Int = -1

    /** Platform code: "BaiDuLianMeng", "GuangDianTong", "KuaiShou". */
    var sdkType: String? = null
    var timeOut: Int = 0
    var price: Double = 0.0
    var bidding: Boolean = false

    var loadAdsSuccess: Boolean = false
    var startLoadTime: Long = 0
    var endLoadTime: Long = 0
    var loadAdsCostTime: Long = 0

    /** 0 shown; 1 lost to a bidding or API ad; 2 lost to another ad; -1 not settled yet. */
    var biddingResult: Int = -1

    var apiRequestResponse: MYAdsRequestResponse? = null

    @Transient
    var baiduSpd: SplashAd? = null

    @Transient
    var youLiangHuiSpd: SplashAD? = null
}
