/*
 * Forwards banner data from CloudViewModel to Flutter as a single event carrying JSON.
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.google.gson.Gson
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse

/**
 * 云回放页的运营横幅发给Flutter（type "pms_banner"），空列表也发，页面据此隐藏横幅。
 */
internal class BannerDetailCallback(
    private val cloudViewModel: CloudViewModel,
    private val deviceId: String?
) {

    fun onBanners(banners: List<GetBannerDetailResponse.DataBean>?, observer: BannerDetailObserver) {
        // The observer is removed first, so each request gets exactly one answer, and later
        // LiveData updates reach no one until a new observer is added.
        cloudViewModel.bannerDetailLiveData.removeObserver(observer)
        val params = mutableMapOf<String, Any?>()
        params["type"] = "pms_banner"
        params["deviceId"] = deviceId
        // A null list is sent as an empty JSON array.
        params["data"] = Gson().toJson(banners ?: emptyList<GetBannerDetailResponse.DataBean>())
        MixStacksManager.sendEvent2Flutter(params)
    }
}
