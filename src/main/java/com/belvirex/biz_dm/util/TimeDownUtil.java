package com.belvirex.biz_dm.util;

import android.os.CountDownTimer;

/**
 * One shared countdown, in seconds. Starting a new one cancels the running one.
 */
public class TimeDownUtil {

    private static TimeDownUtil mTimeDownUtil = null;
    private CountDownTimer mTimer = null;

    private TimeDownUtil() {
    }

    public static TimeDownUtil getInstance() {
        if (mTimeDownUtil == null) {
            mTimeDownUtil = new TimeDownUtil();
        }
        return mTimeDownUtil;
    }

    /**
     * @param totalSeconds    length of the countdown
     * @param intervalSeconds time between ticks
     */
    public void onTimeStart(long totalSeconds, long intervalSeconds, TimeListenerCallBack timeListenerCallBack) {
        onTimeDestroy();
        mTimer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeListenerCallBack.onTimeTick(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                timeListenerCallBack.onTimeFinish();
            }
        }.start();
    }

    public void onTimeDestroy() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface TimeListenerCallBack {

        /**
         * @param time whole seconds left
         */
        void onTimeTick(long time);

        void onTimeFinish();
    }
}
