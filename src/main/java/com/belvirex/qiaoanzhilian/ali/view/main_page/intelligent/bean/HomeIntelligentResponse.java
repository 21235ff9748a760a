/*
 * Response for the intelligent home screen. It carries the owned algorithm packages, the
 * algorithms that can be bought, and the banners, all filled by JSON field name. Any of the lists
 * can be null when the field is absent, which is why MineIntelligentActivity falls back to an
 * empty list.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

/**
 * 智能页数据：已拥有的算法、可购买的算法和横幅。
 */
public class HomeIntelligentResponse {

    /**
     * Public as well as exposed through a getter, so callers can read the code either way.
     */
    public String error_code;
    private List<MineIntelligentBean> payVasSubscribeDefList;
    private List<IntelligentAlgorithmBean> payVasAiProductDefs;
    private List<GetBannerDetailResponse.DataBean> bannerDetails;

    public String getError_code() {
        return error_code;
    }

    public List<MineIntelligentBean> getPayVasSubscribeDefList() {
        return payVasSubscribeDefList;
    }

    public List<IntelligentAlgorithmBean> getPayVasAiProductDefs() {
        return payVasAiProductDefs;
    }

    public List<GetBannerDetailResponse.DataBean> getBannerDetails() {
        return bannerDetails;
    }
}
