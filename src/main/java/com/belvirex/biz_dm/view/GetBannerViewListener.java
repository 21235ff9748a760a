package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

/**
 * Home banner: its switch and its content.
 */
public interface GetBannerViewListener {

    void getBannerSwitchSuccess(boolean isBannerOpen);

    void getBannerDetailSuccess(GetBannerDetailResponse response);
}
