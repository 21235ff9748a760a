/*
 * Result of the today-messages query. LockDetailActivity shows the list size on success and
 * failure text otherwise.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;

import java.util.List;

/**
 * 门锁当天告警消息列表的回调
 */
public interface LockToadyMsgListener {
    void dataSuccess(List<DeviceWarnMsg> msgList);

    void dataFailed();
}
