/*
 * getPosition gives the current message's index, which next and previous move from.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * 消息大图页翻到上一条/下一条消息
 */
public interface MessagePictureAdapterInterface {
    int getPosition();

    void nextMessage();

    void previousMessage();
}
