/*
 * Callbacks for the push-notice switch on shared devices: the query reports the current on/off
 * state, and both query and set have their own failure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * 被分享设备的消息推送开关
 */
public interface TheShareMessageView {
    void queryBeSharePushNoticeSucess(boolean open);

    void queryBeSharePushNoticeFail();

    void beSharePushNoticeSuccess();

    void beSharePushNoticeFail();
}
