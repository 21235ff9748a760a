/*
 * Banner query contract; CloudBannerView implements IBannerView to receive the answers.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * 查询播放页横幅内容
 */
public interface IBannerPresenter {
    void getBannerContent(int type, int vasType, String deviceModel, String devId, boolean needTagVas);
}
