package com.belvirex.myads.callbacklistener

import com.belvirex.myads.bean.MYAdsLoadedBean

/**
 * Events of a bidding round and of the ad that won it.
 */
interface OnLoadAdsResultCallback {

    /**
     * Only the API bid is in play; the caller shows it itself.
     */
    fun customFunction()

    fun onAdLoaded(mAdsBean: MYAdsLoadedBean?)

    fun onAdExposed(mAdsBean: MYAdsLoadedBean?)

    fun onAdClick(mAdsBean: MYAdsLoadedBean?)

    fun onAdSkip(mAdsBean: MYAdsLoadedBean?)

    fun onAdDismissed(mAdsBean: MYAdsLoadedBean?)

    fun onAdFailed(mAdsBean: MYAdsLoadedBean?)
}
