package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Steps forward and back through a shared static message list from a start position. It skips
 * entries that have no image and are flagged "-1".
 */
public class MessagePictureBelvirexWrapper implements MessagePictureAdapterInterface {

    /**
     * Static and shared. It must be filled before stepping, because the searches index into it
     * without a null check.
     */
    public static List<MessageData> mMsgList;

    private Context mContext;

    private Intent mIntent;

    private MessagePictureCallback mCallback;

    private int mPosition;

    public MessagePictureBelvirexWrapper(Context context, Intent intent, MessagePictureCallback messagePictureCallback) {
        this.mContext = context;
        this.mIntent = intent;
        this.mCallback = messagePictureCallback;
        // A missing "position" extra starts at index 0.
        this.mPosition = intent.getIntExtra("position", 0);
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void nextMessage() {
        // At the last index there is no next message. An empty list falls through to the search,
        // which finds nothing and reports noNext.
        if (null != mMsgList && mMsgList.size() > 0 && mPosition >= mMsgList.size() - 1) {
            mCallback.noNext();
            return;
        }
        MessageData message = getNextMessage();
        if (message != null) {
            mCallback.nextMessage(message);
        } else {
            mCallback.noNext();
        }
    }

    @Override
    public void previousMessage() {
        if (mPosition <= 0) {
            mCallback.noPrevious();
            return;
        }
        MessageData message = getPreviousMessage();
        if (message != null) {
            mCallback.previousMessage(message);
        } else {
            mCallback.noPrevious();
        }
    }

    // Skips messages that have no image and are flagged "-1"
    private MessageData getNextMessage() {
        // Searching starts one past the current entry. For example, from position 2 with entries 3
        // and 4 skippable, entry 5 is returned and mPosition becomes 5.
        int i = ++mPosition;
        for (; i < mMsgList.size(); i++) {
            MessageData message = mMsgList.get(i);
            if (TextUtils.isEmpty(message.getImageUrl()) && "-1".equalsIgnoreCase(message.getFlag())) {
                continue;
            } else {
                mPosition = i;
                return message;
            }
        }
        return null;
    }

    // Skips messages that have no image and are flagged "-1"
    private MessageData getPreviousMessage() {
        int i = --mPosition;
        for (; i >= 0; i--) {
            MessageData message = mMsgList.get(i);
            if (TextUtils.isEmpty(message.getImageUrl()) && "-1".equalsIgnoreCase(message.getFlag())) {
                continue;
            } else {
                mPosition = i;
                return message;
            }
        }
        return null;
    }
}
