// A small replacement for the TUTK SDK's frame queue of an AV channel: frames in arrival order,
// with their count and the time they span.
package com.tutk.IOTC;

import java.util.ArrayDeque;

public class AVFrameQueue {
    private final ArrayDeque<AVFrame> frames = new ArrayDeque<>();

    public synchronized void addFrame(AVFrame frame) {
        frames.addLast(frame);
    }

    public synchronized AVFrame pollFrame() {
        return frames.pollFirst();
    }

    public synchronized int getCount() {
        return frames.size();
    }

    public synchronized void clear() {
        frames.clear();
    }

    /** Timestamp (ms) of the oldest frame, 0 when empty. */
    public synchronized int getFirstTimestamp() {
        AVFrame first = frames.peekFirst();
        return first == null ? 0 : first.getTimeStamp();
    }

    /** Milliseconds between the oldest and the newest frame. */
    public synchronized int getCacheTime() {
        if (frames.size() < 2) return 0;
        return frames.peekLast().getTimeStamp() - frames.peekFirst().getTimeStamp();
    }
}
