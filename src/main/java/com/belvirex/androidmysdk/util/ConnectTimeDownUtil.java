/*
 * Runs one countdown at a time for the whole process and reports the seconds left to a callback
 * supplied by the caller. The instance comes from a lazily created singleton, but the timer lives
 * in a static field. Starting a new countdown therefore replaces any running one, and finishing or
 * onTimeDestroy clears that field. timeIsCounting reads the same field.
 */
package com.belvirex.androidmysdk.util;

import android.os.CountDownTimer;

public class ConnectTimeDownUtil {

    private static ConnectTimeDownUtil mConnectTimeDownUtils = null;
    private static CountDownTimer mTimer = null;

    private ConnectTimeDownUtil() {
    }

    public static ConnectTimeDownUtil getInstance() {
        if (mConnectTimeDownUtils == null) {
            mConnectTimeDownUtils = new ConnectTimeDownUtil();
        }
        return mConnectTimeDownUtils;
    }

    /**
     * 倒计时 开始，并设置回调
     *
     * @param ms               时长
     * @param timeListenerCallBack 回调事件
     */
    public void onTimeStart(long ms, TimeListenerCallBack timeListenerCallBack) {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        // Ticks every 1000 ms. onTick reports whole seconds left by integer division, so 4999 ms
        // remaining is reported as 4.
        mTimer = new CountDownTimer(ms, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeListenerCallBack.onTimeTick(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Cleared before the callback runs, so timeIsCounting already returns false inside
                // onTimeFinish.
                mTimer = null;
                timeListenerCallBack.onTimeFinish();
            }
        }.start();
    }


    /**
     * 倒计时 销毁
     */
    public void onTimeDestroy() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public boolean timeIsCounting() {
        if (null == mTimer) {
            return false;
        }
        return true;
    }

    /**
     * 回调
     */
    public interface TimeListenerCallBack {
        public void onTimeTick(long last);

        public void onTimeFinish();
    }
}
