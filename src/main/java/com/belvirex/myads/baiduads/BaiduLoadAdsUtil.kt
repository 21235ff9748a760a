/*
 * Loads Baidu splash ads for ad sources of a bidding round, shows them, and reports the round's
 * outcome to Baidu. onLoadAds registers the bean in MYAdsInitManager.adsMap under its posId, keeps
 * the SplashAd on the bean, and returns a deferred that completes on load or failure. showAds
 * later finds the ad through that map. reportBiddingResult reads the bean's biddingResult to
 * choose between the win and loss reports.
 */
package com.belvirex.myads.baiduads

import android.app.Application
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.myads.utils.MYAdsLogUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * Loads, shows and settles Baidu splash ads of a bidding round.
 */
class BaiduLoadAdsUtil private constructor() {

    companion object {
        private const val TAG = "xsh"
        /**
         * One lazily created instance is shared by every caller of get.
         */
        private var instance: BaiduLoadAdsUtil? = null

        fun get(): BaiduLoadAdsUtil? {
            if (instance == null) {
                instance = BaiduLoadAdsUtil()
            }
            return instance
        }
    }

    /**
     * Completes with the bean once the ad loaded or failed; a bidding source takes the ad's ECPM
     * (fen) as its price in yuan.
     */
    fun onLoadAds(application: Application?, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback): CompletableDeferred<MYAdsLoadedBean?> {
        // Completed once, by load or failure. Presentation, click, dismiss and skip events reach
        // only the listener.
        val deferred = CompletableDeferred<MYAdsLoadedBean?>()
        bean.startLoadTime = System.currentTimeMillis()
        // Registering under posId lets showAds find this ad later. A later bean with the same
        // posId replaces this one.
        MYAdsInitManager.adsMap[bean.posId] = bean
        val splashAd = SplashAd(application, bean.posId, RequestParameters.Builder().build(), object : SplashInteractionListener {
            override fun onADLoaded() {
                bean.endLoadTime = System.currentTimeMillis()
                // The cost is the time from the start of this call to the load callback, in
                // milliseconds.
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                bean.loadAdsSuccess = true
                if (bean.bidding) {
                    // An ecpmLevel of "1500" gives a price of 15.0. A missing or non-numeric level
                    // gives 0.0. Sources that are not bidding keep the price they already had.
                    bean.price = (bean.baiduSpd?.ecpmLevel?.toDoubleOrNull() ?: 0.0) / 100
                }
                MYAdsLogUtil.d(TAG, "baidu loaded price=${bean.price}")
                listener.onAdLoaded(bean)
                // The listener runs before the deferred completes, so waiters see the bean already
                // updated.
                deferred.complete(bean)
            }

            override fun onAdFailed(msg: String?) {
                bean.endLoadTime = System.currentTimeMillis()
                // loadAdsSuccess is left as it was, and the cost is still recorded for the report.
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                MYAdsLogUtil.d(TAG, "baidu load failed $msg")
                listener.onAdFailed(bean)
                deferred.complete(bean)
            }

            override fun onAdPresent() {
                listener.onAdExposed(bean)
            }

            override fun onAdClick() {
                listener.onAdClick(bean)
            }

            override fun onAdDismissed() {
                listener.onAdDismissed(bean)
            }

            override fun onAdSkip() {
                listener.onAdSkip(bean)
            }
        })
        // The ad is stored on the bean before loading starts, so showAds and reportBiddingResult
        // can reach it through the map.
        bean.baiduSpd = splashAd
        splashAd.load()
        return deferred
    }

    fun showAds(posId: String, viewGroup: ViewGroup) {
        // Does nothing when no bean or no Baidu ad is registered for the posId.
        MYAdsInitManager.adsMap[posId]?.baiduSpd?.show(viewGroup)
    }

    /**
     * Tells Baidu how the round went: the winner learns the second price, a loser the winning
     * price.
     */
    fun reportBiddingResult(bean: MYAdsLoadedBean, winBean: MYAdsLoadedBean?, secondBean: MYAdsLoadedBean?) {
        // Beans without a Baidu ad report nothing.
        val splashAd = bean.baiduSpd ?: return
        // Only 0 counts as a win. Any other value, including the unsettled -1, is reported as a
        // loss.
        if (bean.biddingResult == 0) {
            // A second price of 12.5 is sent as "1250". With no second bean, "0" is sent. toLong
            // drops any fraction of a unit.
            splashAd.biddingSuccess(((secondBean?.price ?: 0.0) * 100).toLong().toString())
        } else {
            splashAd.biddingFail(((winBean?.price ?: 0.0) * 100).toLong().toString())
        }
    }
}
