/*
 * Fans downstream channel messages out to registered listeners. Pages register an
 * IMobileMsgListener, and each onDownstream call passes the topic and body to every one of them,
 * on the caller's thread and in registration order. init only stores the application and the app
 * key.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import android.app.Application;

import com.belvirex.basic.log.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 阿里长连接通道：设备属性、事件等下行消息按主题分发给注册的页面。
 */
public class ChannelManager {

    private static final String TAG = "ChannelManager";
    private static final ChannelManager sInstance = new ChannelManager();

    /**
     * Because this is a copy-on-write list, onDownstream iterates a snapshot. A listener may
     * unregister itself during a callback, and a listener added meanwhile first hears the next
     * message.
     */
    private final List<IMobileMsgListener> mListeners = new CopyOnWriteArrayList<>();
    private Application mApplication;
    private String mAppKey;

    /**
     * 下行消息：topic为消息主题（如 /thing/properties），msg为JSON内容。
     */
    public interface IMobileMsgListener {
        void onCommand(String topic, String msg);
    }

    public static ChannelManager getInstance() {
        return sInstance;
    }

    private ChannelManager() {
    }

    public void init(Application application, String appKey) {
        mApplication = application;
        mAppKey = appKey;
        LogUtil.i(TAG, "init channel, appKey set: " + (appKey != null));
    }

    public void registerListener(IMobileMsgListener listener) {
        // Null listeners are ignored, and so are listeners already registered, compared by equals.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(IMobileMsgListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 通道收到下行消息时调用，逐个通知注册的页面。
     */
    public void onDownstream(String topic, String msg) {
        for (IMobileMsgListener listener : mListeners) {
            listener.onCommand(topic, msg);
        }
    }
}
