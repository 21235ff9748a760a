// Stand-in for the 7moor customer-service SDK: the chat screen's set-up; starting a chat opens the stand-in's plain chat screen (ChatActivity) for the user it was started for.
package com.m7.imkfsdk;

import android.content.Context;
import android.content.Intent;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.m7.imkfsdk.chat.ChatActivity;

public class KfStartHelper {
    private static final KfStartHelper sInstance = new KfStartHelper();
    private Object imageLoader;
    private String chatActivityLeftText;
    private String firstSendText;

    public static KfStartHelper getInstance() {
        return sInstance;
    }

    /** The app's image loader for chat pictures. */
    public void setImageLoader(Object imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setChatActivityLeftText(String text) {
        chatActivityLeftText = text;
    }

    public void setFirstSendText(String text) {
        firstSendText = text;
    }

    /** Opens the chat screen of the access id for the user, with the text to send first (if any). */
    public void initSdkChat(String accessId, String userName, String userId) {
        Context context = AApplication.getInstance();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ChatActivity.ACCESS_ID, accessId);
        intent.putExtra(ChatActivity.USER_NAME, userName);
        intent.putExtra(ChatActivity.USER_ID, userId);
        intent.putExtra(ChatActivity.LEFT_TEXT, chatActivityLeftText);
        intent.putExtra(ChatActivity.FIRST_SEND_TEXT, firstSendText);
        context.startActivity(intent);
    }
}
