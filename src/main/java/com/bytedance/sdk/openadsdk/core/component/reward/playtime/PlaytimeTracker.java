package com.bytedance.sdk.openadsdk.core.component.reward.playtime;

import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.lifecycle.listener.LifecycleListener;

import java.util.concurrent.TimeUnit;

public class PlaytimeTracker implements LifecycleListener {

    /**
     * Start of the current running period, 0 while paused.
     */
    private long startTime;

    /**
     * The total play time in milliseconds.
     */
    long totalTime;

    /**
     * Cleared on pause and reset.
     */
    private long markTime;

    public PlaytimeTracker() {
        // Lifecycle pause and resume now drive pause() and start(); counting begins only after the
        // first start.
        SdkCore.getLifecycleMonitor().addListener(this);
    }

    /**
     * Mark the tracker as started. If already started, the elapsed time is added and a new period begins.
     */
    public void start() {
        long now = System.currentTimeMillis();
        long startTime = this.startTime;
        // Zero means paused, so a repeated start() folds the running period into the total instead
        // of losing it.
        if (startTime != 0L) {
            // not paused
            totalTime += now - startTime;
        }
        this.startTime = now;
    }

    /**
     * Mark the tracker as paused. If already paused, will do nothing.
     */
    public void pause() {
        if (startTime == 0L) {
            return;
        }
        /* Accumulate the time that ran before the pause */
        long now = System.currentTimeMillis();
        totalTime += now - startTime;
        startTime = 0L;
        markTime = 0L;
    }

    /**
     * Get the total play time of the {@link PlaytimeTracker}.
     *
     * @param unit The time unit of the result, if null, return the default unit MILLISECONDS.
     * @return The total play time.
     */
    public long getTotalTime(TimeUnit unit) {
        // Only finished periods are counted; time since the last start() is not included until
        // pause() or another start().
        if (unit != null) {
            // Conversion truncates, e.g. 1999 ms gives 1 in SECONDS.
            return unit.convert(totalTime, TimeUnit.MILLISECONDS);
        }
        return totalTime;
    }

    /**
     * Reset the tracker to zero.
     */
    public void reset() {
        startTime = 0L;
        markTime = 0L;
        totalTime = 0L;
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onResume() {
        start();
    }
}
