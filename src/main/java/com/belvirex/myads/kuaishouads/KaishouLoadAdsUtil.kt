/*
 * Runs Kuaishou splash ads through one bidding round. onLoadAds requests an ad and completes a
 * deferred with the bean once the SDK answers, keeping the loaded ad and the round's listener
 * under the position id. reportBiddingResult sets the winner's bid ECPM, and showAds puts the ad's
 * view into a container and forwards its events to the listener. The two maps are state shared by
 * position id; show end, show error and skip drop the entry, and a new load of the same id clears
 * it first.
 */
package com.belvirex.myads.kuaishouads

import android.app.Application
import android.view.ViewGroup
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.myads.utils.MYAdsLogUtil
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import kotlinx.coroutines.CompletableDeferred

/**
 * Loads, shows and settles Kuaishou splash ads of a bidding round.
 */
class KaishouLoadAdsUtil private constructor() {

    companion object {
        private const val TAG = "xsh"
        /**
         * Made on the first get() call and reused afterwards.
         */
        private var instance: KaishouLoadAdsUtil? = null

        fun get(): KaishouLoadAdsUtil? {
            if (instance == null) {
                instance = KaishouLoadAdsUtil()
            }
            return instance
        }
    }

    /**
     * Loaded ads by position id, with the listener of their round.
     */
    private val splashAds = HashMap<String, KsSplashScreenAd>()
    /**
     * Kept in step with splashAds: both are filled together on a successful load and emptied
     * together in release and at the start of a new load.
     */
    private val listeners = HashMap<String, OnLoadAdsResultCallback>()

    /**
     * A bidding source takes the ECPM (fen) as its price in yuan.
     */
    fun onLoadAds(application: Application?, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback): CompletableDeferred<MYAdsLoadedBean?> {
        // Completed with the bean on success and on failure alike, so an awaiting caller reads
        // loadAdsSuccess rather than getting null.
        val deferred = CompletableDeferred<MYAdsLoadedBean?>()
        bean.startLoadTime = System.currentTimeMillis()
        MYAdsInitManager.adsMap[bean.posId] = bean
        // Drops an ad left from an earlier round of the same position, so showAds finds nothing
        // for it while this load is pending.
        splashAds.remove(bean.posId)
        listeners.remove(bean.posId)
        // A position id that is not a number becomes 0 in the scene.
        val posId = bean.posId.toLongOrNull() ?: 0L
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(KsScene.Builder(posId).build(), object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String?) {
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                MYAdsLogUtil.d(TAG, "kuaishou load failed $code $msg")
                listener.onAdFailed(bean)
                deferred.complete(bean)
            }

            override fun onRequestResult(adNumber: Int) {
            }

            override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                if (splashScreenAd != null) {
                    splashAds[bean.posId] = splashScreenAd
                    listeners[bean.posId] = listener
                    bean.loadAdsSuccess = true
                    if (bean.bidding) {
                        // ECPM in fen divided by 100 gives yuan, e.g. 1250 becomes 12.5.
                        bean.price = splashScreenAd.ecpm / 100.0
                    }
                    listener.onAdLoaded(bean)
                } else {
                    listener.onAdFailed(bean)
                }
                deferred.complete(bean)
            }
        }) ?: deferred.complete(bean)
        return deferred
    }

    fun showAds(posId: String, viewGroup: ViewGroup) {
        // Nothing happens unless a loaded ad is still held for this position.
        val splashAd = splashAds[posId] ?: return
        val bean = MYAdsInitManager.adsMap[posId]
        val listener = listeners[posId]
        val view = splashAd.getView(viewGroup.context, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
            override fun onAdClicked() {
                listener?.onAdClick(bean)
            }

            override fun onAdShowError(code: Int, extra: String?) {
                MYAdsLogUtil.d(TAG, "kuaishou show error $code $extra")
                listener?.onAdFailed(bean)
                release(posId, splashAd)
            }

            override fun onAdShowEnd() {
                listener?.onAdDismissed(bean)
                release(posId, splashAd)
            }

            override fun onAdShowStart() {
                listener?.onAdExposed(bean)
            }

            override fun onSkippedAd() {
                listener?.onAdSkip(bean)
                release(posId, splashAd)
            }
        })
        // The container is emptied first, so it holds only the splash view.
        viewGroup.removeAllViews()
        viewGroup.addView(view)
    }

    /**
     * The winner's ECPM is set to the price it won at (the second price, in fen).
     */
    fun reportBiddingResult(bean: MYAdsLoadedBean, winBean: MYAdsLoadedBean?, secondBean: MYAdsLoadedBean?) {
        val splashAd = splashAds[bean.posId] ?: return
        // Only the winner (biddingResult 0) gets a bid ECPM; losers are not told. The second
        // price, or the winner's own when there is none, goes back to fen: 12.5 yuan becomes 1250.
        if (bean.biddingResult == 0) {
            splashAd.setBidEcpm(((secondBean?.price ?: bean.price) * 100).toLong())
        }
    }

    /**
     * Removes the entries only if the map still holds this very ad. This way a late callback of an
     * old ad cannot drop one loaded afterwards for the same position.
     */
    private fun release(posId: String, splashAd: KsSplashScreenAd) {
        if (splashAds[posId] === splashAd) {
            splashAds.remove(posId)
            listeners.remove(posId)
        }
    }
}
