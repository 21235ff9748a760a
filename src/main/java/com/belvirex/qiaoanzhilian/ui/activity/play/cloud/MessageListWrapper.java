/*
 * Static list that survives across screens. It stays set until someone assigns a new list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * 打开消息回放前保存的消息列表，回放页按 "position" 在其中前后翻看。
 */
public class MessageListWrapper {

    public static List<MessageData> mMsgList;
}
