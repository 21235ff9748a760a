/*
 * Keeps one shared window of the last five rate samples and turns their mean into kbit/s text.
 */
package com.belvirex.androidmysdk.util;

import java.util.ArrayDeque;
import java.util.Locale;

/**
 * Average of the last bit-rate samples (bytes per second each), as kbit/s text with one decimal.
 */
public class BitRateCounter {
    private static final int WINDOW = 5;
    private static final BitRateCounter INSTANCE = new BitRateCounter();
    private final ArrayDeque<Long> samples = new ArrayDeque<>();

    public static BitRateCounter getInstance() {
        return INSTANCE;
    }

    public synchronized String averaging(long bytesPerSecond) {
        samples.addLast(bytesPerSecond);
        while (samples.size() > WINDOW) {
            samples.removeFirst();
        }
        long sum = 0;
        for (long s : samples) sum += s;
        // sum * 8 stays a long before the float division, so samples of 1024 and 2048 give 24576 /
        // 1024 / 2 = "12.0".
        return String.format(Locale.US, "%.1f", sum * 8 / 1024f / samples.size());
    }

    public synchronized void reset() {
        samples.clear();
    }
}
