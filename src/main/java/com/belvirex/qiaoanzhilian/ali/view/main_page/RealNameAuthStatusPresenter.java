/*
 * Callback for the real-name status query, with three outcomes: success, a server error code, or a
 * failure without a code.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

/**
 * 添加4G设备前查询流量卡的实名状态，结果交给添加设备页。
 */
public interface RealNameAuthStatusPresenter {
    void realNameAuthStatusSuccess(CardInfoListResponse cardInfoListResponse);

    //服务器的错误码，如 E_016_028（ICCID不完整）、E_016_030（不能实名）
    void realNameAuthStatusError(String code);

    /**
     * Called on a transport or parse failure, when no server code is available.
     */
    void realNameAuthStatusFailed();
}
