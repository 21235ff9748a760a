/*
 * Banner query callbacks: CloudBannerView stores the data on success and clears it on failure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

/**
 * 播放页的云存储/增值服务横幅
 */
public interface IBannerView {
    void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type);

    void onGetBannerContentFail();
}
