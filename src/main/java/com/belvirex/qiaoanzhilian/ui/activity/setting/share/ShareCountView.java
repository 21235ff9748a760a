/*
 * Results of the share-count check before sharing: the first-time success carries byQrCode, the
 * again form does not, and errors carry message and code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * 分享前查询分享人数的结果
 */
public interface ShareCountView {
    void shareCountSuccess(String shareUser, boolean byQrCode);

    void shareCountSuccessAgain(String shareUser);

    void shareCountError(String msg, String code);
}
