/*
 * Carries the share link for a lock user, or null when the reply has no shareUrl.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 门锁用户分享链接的应答
 */
public class LockGetShareUrlResponse extends NewBaseHeader {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
