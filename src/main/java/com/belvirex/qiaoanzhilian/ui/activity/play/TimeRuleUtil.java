/*
 * Posts a repeating one-second tick on the main looper. start begins the tick, pauseOrStart mutes
 * it, and destroy removes it. The static seek helpers scan segment lists: a time inside any
 * segment (ends inclusive) is returned as is, otherwise the earliest later start is returned, or
 * −1 if none exists.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;

import java.util.List;

/**
 * 回放时间刻度表：每秒在主线程通知一次，让页面按设备时间移动刻度；
 * 以及拖动刻度后找出要播放的时间（落在录像中就播该时间，否则播其后的第一段录像，没有则为 -1）
 */
public class TimeRuleUtil {

    private static final long PERIOD = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TimeRuleListener mListener;
    private boolean mPaused;
    private boolean mStarted;

    public interface TimeRuleListener {
        void onTimeRuleScheduleListener();
    }

    /**
     * Reschedules itself even while paused, so pausing only silences the listener and does not
     * stop the loop.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPaused && mListener != null) {
                mListener.onTimeRuleScheduleListener();
            }
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public TimeRuleUtil(Context context) {
    }

    public void start(TimeRuleListener listener) {
        mListener = listener;
        // A repeated start only swaps the listener and never posts a second tick chain.
        if (!mStarted) {
            mStarted = true;
            mHandler.postDelayed(mTick, PERIOD);
        }
    }

    /**
     * true 暂停通知，false 继续
     */
    public void pauseOrStart(boolean pause) {
        mPaused = pause;
    }

    /**
     * Removing the callback stops the tick chain, and a later start can begin it again.
     */
    public void destroy() {
        mStarted = false;
        mListener = null;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * 全部录像中找出 time（当天秒数）要播放的时间
     */
    public static long seekOrNextGlobal(List<PlaybackBean> list, long time) {
        long next = -1;
        if (list == null) {
            return next;
        }
        // Holds the list's own lock so writers that synchronize on the same list cannot change it
        // mid-scan.
        synchronized (list) {
            for (PlaybackBean bean : list) {
                // For segments 100–200 and 300–400: time 150 returns 150, time 250 returns 300,
                // and time 500 returns −1. The list need not be sorted.
                if (time >= bean.startTime && time <= bean.endTime) {
                    return time;
                }
                if (bean.startTime > time && (next < 0 || bean.startTime < next)) {
                    next = bean.startTime;
                }
            }
        }
        return next;
    }

    /**
     * 某类事件的录像中找出 time（当天秒数）要播放的时间
     */
    public static long seekOrNext(List<AlarmRecordTimeBean> list, long time) {
        long next = -1;
        if (list == null) {
            return next;
        }
        // Same search as seekOrNextGlobal, but without locking the list.
        for (AlarmRecordTimeBean bean : list) {
            if (time >= bean.startTime && time <= bean.endTime) {
                return time;
            }
            if (bean.startTime > time && (next < 0 || bean.startTime < next)) {
                next = bean.startTime;
            }
        }
        return next;
    }
}
