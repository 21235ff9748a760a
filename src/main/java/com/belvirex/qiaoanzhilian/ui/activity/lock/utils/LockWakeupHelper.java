/*
 * Keeps one pending wake-up timer on the main thread: setAlarm schedules a single shared runnable
 * that posts a LockWakeUpRepeatBean to the default EventBus, and cancelWakeup drops it if it has
 * not fired yet.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁保活定时：到点发出 LockWakeUpRepeatBean，播放页收到后再次唤醒门锁并重新定时。
 * 同一时间只有一个定时。
 */
public class LockWakeupHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable wakeupRunnable =
            () -> EventBus.getDefault().post(new LockWakeUpRepeatBean(LockConstant.WAKE_UP_TYPE));

    /**
     * delayMillis 毫秒后到点，替换之前的定时
     */
    public static void setAlarm(long delayMillis) {
        // Removing first leaves at most one pending post, since the same runnable instance is
        // reused every time.
        handler.removeCallbacks(wakeupRunnable);
        handler.postDelayed(wakeupRunnable, delayMillis);
    }

    public static void cancelWakeup() {
        handler.removeCallbacks(wakeupRunnable);
    }
}
