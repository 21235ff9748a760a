/*
 * Wraps the default EventBus so that register and unregister can be called more than once, for
 * example from both onCreate and onResume, without side effects.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册与注销，重复调用无副作用
 */
public class EventBusHelper {

    public static void registerEventBus(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
