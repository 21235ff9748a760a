/*
 * Callbacks for loaded announcement data. Only announcementSuccess must be implemented; the
 * privacy policy callback defaults to doing nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;

/**
 * 公告和隐私政策地址的回调，由AnnouncementImpl在请求成功后调用。
 */
public interface AnnouncementPresenter {

    void announcementSuccess(AnnouncementResponse announcementResponse);

    /**
     * 取到隐私政策地址（policy_url非空）。只要公告的页面可不处理。
     */
    default void onPrivacyPolicyUrlSuccess(PrivacyPolicyUrlResponse privacyPolicyUrlResponse) {
    }
}
