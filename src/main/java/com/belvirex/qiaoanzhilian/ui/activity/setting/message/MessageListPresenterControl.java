/*
 * Contracts for the message list screens. The view receives a page of devices with warnings, a
 * page of system messages, or a failure. The presenter loads each kind starting from a key.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.belvirex.biz_dm.view.LoadDataView;

/**
 * 消息列表：设备告警消息（按设备）和系统消息，分页由 nextStartRowKey 接续
 */
public interface MessageListPresenterControl {

    interface MessageListView extends LoadDataView {
        void getMessageListSuccess(MessageListResponse.DataBean bean);

        void getMessageListSuccess(SystemMessageListResponse.DataBean bean);

        void getMessageListFail();
    }

    interface MessagePresenter {
    }

    interface MessageListPresenter extends MessagePresenter {
        void requestMessageList(String key);

        void requestSystemMessageList(String key);
    }
}
