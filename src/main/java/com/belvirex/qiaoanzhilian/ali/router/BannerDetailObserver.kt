/*
 * A LiveData observer that hands each banner update, together with itself, to
 * BannerDetailCallback, so the callback can unregister it.
 */
package com.belvirex.qiaoanzhilian.ali.router

import androidx.lifecycle.Observer
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse

/**
 * 收到一次横幅数据就交给回调，回调负责移除这个观察者，所以每次请求只回复一次。
 */
internal class BannerDetailObserver(
    private val callback: BannerDetailCallback
) : Observer<List<GetBannerDetailResponse.DataBean>> {

    override fun onChanged(banners: List<GetBannerDetailResponse.DataBean>?) {
        callback.onBanners(banners, this)
    }
}
