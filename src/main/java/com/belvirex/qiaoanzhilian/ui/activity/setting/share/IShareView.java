/*
 * Receives share outcomes. A success carries the share's parameters back with an int
 * advanced-share flag and byQrCode, and a failure carries message and code. There are also
 * outcomes for an application or its cancellation, and for a cancelled application whose message
 * row is no longer valid.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;

/**
 * 分享设备操作的结果
 */
public interface IShareView {
    void shareSuccess(String deviceId, String shareUser, String operation, String sharePermissions, int isAdvancedShare, boolean byQrCode);

    void shareError(String msg, String code);

    /**
     * 申请分享或取消申请的结果；isCancel 为 true 表示取消申请
     */
    void shareOperationCallback(boolean isSuccess, boolean isCancel, String msg);

    /**
     * 取消申请时消息已失效
     */
    void cancelShareMsgInvalid(String code, SystemMessageListResponse.DataBean.RowsBean dataBean);
}
