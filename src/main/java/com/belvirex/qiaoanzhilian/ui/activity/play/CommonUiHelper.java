/*
 * Debounces clicks with a single static timestamp shared by every caller in the process.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.SystemClock;

/**
 * 防止连续点击：两次被接受的点击至少间隔一段时间（默认 500 毫秒）。
 */
public class CommonUiHelper {
    private static final long DEFAULT_INTERVAL = 500;
    /**
     * Zero means no click has been accepted yet, so the first call always passes.
     */
    private static long lastClickTime = 0;

    private CommonUiHelper() {
    }

    /**
     * 返回 true 表示这次点击可以处理；间隔太短返回 false
     */
    public static boolean interruptOverClick() {
        return interruptOverClick(true, DEFAULT_INTERVAL);
    }

    /**
     * record 为 false 时只判断，不把这次点击记为上一次点击
     */
    public static boolean interruptOverClick(boolean record) {
        return interruptOverClick(record, DEFAULT_INTERVAL);
    }

    public static synchronized boolean interruptOverClick(boolean record, long interval) {
        long now = SystemClock.elapsedRealtime();
        // The gap is measured from the last recorded click. With 500 ms, a click at 1000 is
        // recorded, one at 1300 is refused and not recorded, and one at 1500 passes.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        if (record) {
            lastClickTime = now;
        }
        return true;
    }
}
