// Stand-in for the 7moor customer-service SDK: the chat manager; there is no chat service here, so nothing is unread.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

public class IMChatManager {
    private static final IMChatManager sInstance = new IMChatManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static IMChatManager getInstance() {
        return sInstance;
    }

    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listen) {
        if (listen != null) {
            main.post(() -> listen.getUnRead(0));
        }
    }

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }
}
