// Stand-in for the 7moor customer-service SDK: the chat screen's set-up; with no chat service here, starting a chat opens nothing.
package com.m7.imkfsdk;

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

    public void initSdkChat(String accessId, String userName, String userId) {
    }
}
