// A small replacement for the TUTK SDK's GOP cache: the frames since the last key frame, so a
// recording can start on a key frame.
package com.tutk.IOTC;

import java.util.LinkedList;

public class FrameCache {

    public static class CachedFrame {
        public long timestamp;
        public long receiveTime;
        public byte[] data;
        public long frameNo;
        public boolean isIFrame;
    }

    private final LinkedList<CachedFrame> frames = new LinkedList<>();

    /** A key frame starts a new group: the older frames are dropped. */
    public synchronized void addFrame(CachedFrame frame) {
        if (frame.isIFrame) {
            frames.clear();
        }
        frames.addLast(frame);
    }

    /** The cached group (a copy the caller may drain). */
    public synchronized LinkedList<CachedFrame> getCachedFrames() {
        return new LinkedList<>(frames);
    }
}
