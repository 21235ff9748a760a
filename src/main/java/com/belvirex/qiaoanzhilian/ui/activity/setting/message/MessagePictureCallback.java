/*
 * Paired with MessagePictureAdapterInterface: found messages come back here, and noNext or
 * noPrevious mark the list's ends.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

/**
 * 翻页结果：找到的消息，或已经没有上一条/下一条
 */
public interface MessagePictureCallback {
    void nextMessage(MessageData message);

    void previousMessage(MessageData message);

    void noNext();

    void noPrevious();
}
