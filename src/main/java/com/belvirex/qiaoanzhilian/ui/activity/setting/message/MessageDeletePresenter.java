/*
 * MessageDeleteImpl implements this; MessageListActivity passes its device UID and a one-element
 * list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * 批量删除设备告警消息
 */
public interface MessageDeletePresenter {
    void deleteMessageList(String device_id, List<MessageData> messageDataList);
}
