/*
 * Turns ad application entries into load requests by pairing each with its source configuration.
 * Ids come from the entry; position, type, price and platform code come from the first source
 * whose adSourceId matches, and every request shares the given timeout.
 */
package com.belvirex.myads.utils

import android.text.TextUtils
import com.belvirex.myads.bean.MYAdsApplyForBean
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsSourceInfoBean

object AdsDataUtils {


    fun getRequestList (
        applyList : List<MYAdsApplyForBean>,
        adsSourceList: List<MYAdsSourceInfoBean>,
        timeOut: Int
    ): List<MYAdsLoadedBean> {
        val myAdsList = mutableListOf<MYAdsLoadedBean>()

        for (applyInfo in applyList) {
            // Entries missing either id, or with no matching source, are skipped, so the result
            // can be shorter than applyList; kept entries stay in their original order.
            if (TextUtils.isEmpty(applyInfo.sourceId) || TextUtils.isEmpty(applyInfo.sourceRequestId)) continue

            val sourceInfo = adsSourceList.firstOrNull {
                it.adSourceId == applyInfo.sourceId
            } ?: continue

            val adsLoaded = MYAdsLoadedBean().apply {
                sourceId = applyInfo.sourceId
                sourceRequestId = applyInfo.sourceRequestId
                segmentId = applyInfo.segmentId
                segmentRequestId = applyInfo.segmentRequestId
                posId = sourceInfo.adSourcePositionId
                adSourceType = sourceInfo.adSourceType
                this.timeOut = timeOut
                price = sourceInfo.adSourcePrice
                sdkType = sourceInfo.platformCode
                bidding = sourceInfo.adSourceType == 5
            }
            myAdsList.add(adsLoaded)
        }

        MYAdsLogUtil.d("xsh", " myAdsList--> ${myAdsList.size}")
        return myAdsList
    }
}
