/*
 * Implemented by MessageListActivity: success removes those rows, and failure checks the code for
 * a login that must be renewed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * 删除告警消息的结果：成功时带回请求删除的那些消息
 */
public interface DeleteMessageView {
    void deleteMessageSuccess(List<MessageData> messageDataList);

    void deleteMessageFail(String errorCode);
}
