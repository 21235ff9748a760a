/*
 * Runs on its own thread. It measures elapsed time from the moment run starts using the monotonic
 * clock and posts a new message object each tick. stopThread ends the loop both through the
 * volatile flag and by interrupting a pending sleep, so it stops without waiting out the interval.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Locale;

/**
 * 录屏计时线程：每 500 毫秒向页面发一次 MSG_RECORD_TIME，带已录时长（recordTime，毫秒）和
 * 显示文字（showStr，mm:ss 或 hh:mm:ss），直到 stopThread。
 */
public class ThreadTimer extends Thread {
    public static final int MSG_RECORD_TIME = 518;
    private static final long INTERVAL = 500;

    private final Handler handler;
    /**
     * Volatile because stopThread runs on another thread while the loop reads this flag.
     */
    private volatile boolean running = true;

    public ThreadTimer(Handler handler) {
        this.handler = handler;
    }

    public void stopThread() {
        running = false;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        while (running) {
            long recordTime = SystemClock.elapsedRealtime() - start;
            if (handler != null) {
                Message msg = handler.obtainMessage(MSG_RECORD_TIME);
                Bundle data = new Bundle();
                data.putLong("recordTime", recordTime);
                data.putString("showStr", formatTime(recordTime));
                msg.setData(data);
                handler.sendMessage(msg);
            }
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once instead of sending one more tick.
                break;
            }
        }
    }

    /**
     * 毫秒转成 mm:ss，超过一小时为 hh:mm:ss
     */
    public static String formatTime(long millis) {
        // Truncates to whole seconds. 65,000 ms gives 01:05, and 3,725,000 ms gives 01:02:05.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
