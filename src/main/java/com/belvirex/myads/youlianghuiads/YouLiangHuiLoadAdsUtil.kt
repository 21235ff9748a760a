/*
 * Runs GDT splash ads through a bidding round. onLoadAds creates a SplashAD, stores it on the bean
 * and only fetches, completing a deferred with the bean on load or on no-ad. The bean is
 * registered in MYAdsInitManager.adsMap under its position id, where showAds later finds the
 * stored SplashAD to show it in a container. reportBiddingResult tells the SDK whether this source
 * won and at what price. Exposure, click and dismiss events of the shown ad go to the listener
 * given at load time.
 */
package com.belvirex.myads.youlianghuiads

import android.app.Application
import android.view.ViewGroup
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.myads.utils.MYAdsLogUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CompletableDeferred

/**
 * Loads, shows and settles GDT (YouLiangHui) splash ads of a bidding round.
 */
class YouLiangHuiLoadAdsUtil private constructor() {

    companion object {
        private const val TAG = "xsh"
        private var instance: YouLiangHuiLoadAdsUtil? = null

        fun get(): YouLiangHuiLoadAdsUtil? {
            if (instance == null) {
                instance = YouLiangHuiLoadAdsUtil()
            }
            return instance
        }
    }

    /**
     * Fetches the ad only (shown later by showAds); a bidding source takes the ECPM (fen) as its
     * price in yuan.
     */
    fun onLoadAds(application: Application?, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback): CompletableDeferred<MYAdsLoadedBean?> {
        val deferred = CompletableDeferred<MYAdsLoadedBean?>()
        bean.startLoadTime = System.currentTimeMillis()
        // Registered before loading so showAds can find the bean, and its SplashAD, by position
        // id.
        MYAdsInitManager.adsMap[bean.posId] = bean
        val splashAD = SplashAD(application, bean.posId, object : SplashADListener {
            override fun onADLoaded(expireTimestamp: Long) {
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                bean.loadAdsSuccess = true
                if (bean.bidding) {
                    // Reads the SplashAD through the bean, which is assigned only after
                    // construction; if it is still null the price is 0. 1250 fen gives 12.5 yuan.
                    bean.price = (bean.youLiangHuiSpd?.ecpm ?: 0) / 100.0
                }
                MYAdsLogUtil.d(TAG, "youlianghui loaded price=${bean.price}")
                listener.onAdLoaded(bean)
                deferred.complete(bean)
            }

            override fun onNoAD(error: AdError?) {
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                MYAdsLogUtil.d(TAG, "youlianghui no ad ${error?.errorMsg}")
                listener.onAdFailed(bean)
                deferred.complete(bean)
            }

            override fun onADPresent() {
            }

            override fun onADExposure() {
                listener.onAdExposed(bean)
            }

            override fun onADClicked() {
                listener.onAdClick(bean)
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADDismissed() {
                listener.onAdDismissed(bean)
            }
        }, bean.timeOut)
        bean.youLiangHuiSpd = splashAD
        // Fetches without showing; showAds displays the ad later in a container.
        splashAD.fetchAdOnly()
        return deferred
    }

    fun showAds(posId: String, viewGroup: ViewGroup) {
        // Does nothing if the bean or its SplashAD is missing.
        MYAdsInitManager.adsMap[posId]?.youLiangHuiSpd?.showAd(viewGroup)
    }

    /**
     * The winner is told the second price, a loser the winning price (in fen).
     */
    fun reportBiddingResult(bean: MYAdsLoadedBean, winBean: MYAdsLoadedBean?, secondBean: MYAdsLoadedBean?) {
        val splashAD = bean.youLiangHuiSpd ?: return
        if (bean.biddingResult == 0) {
            // Winner gets the second price in fen, or 0 with no second bidder; e.g. 12.5 yuan
            // becomes 1250.
            splashAD.sendWinNotification(((secondBean?.price ?: 0.0) * 100).toInt())
        } else {
            // Loser gets the winning price in fen, or 0 with no winner, followed by the fixed
            // reason 1 and an empty string.
            splashAD.sendLossNotification(((winBean?.price ?: 0.0) * 100).toInt(), 1, "")
        }
    }
}
