// A small replacement for the TUTK SDK's AV channel: the queues, caches and counters the
// decoding and audio threads of an open channel share.
package com.tutk.IOTC;

import java.util.List;

public class AVChannel {
    private final int channel;
    private int avIndex = -1;
    private final List<VideoMonitor> monitors;

    public final AVFrameQueue videoReceivedFrameQueue = new AVFrameQueue();
    public final AVFrameQueue videoDecodeFrameQueue = new AVFrameQueue();
    public final AVFrameQueue audioFrameQueue = new AVFrameQueue();
    public final FrameCache gopCache = new FrameCache();
    public volatile IOTCAudioTrack audioTrack;

    public int videoWith;
    public int videoHeight;
    public int videoFPS;
    public int audioBPS;
    /** Pacing of frames (ms) and the cache limits. */
    public long videoDurationTime = 66;
    public float videoAverageDuringTimeMs = 66f;
    public int videoMaxCacheTime = 1000;
    public int maxTimestampDiff = 500;
    public boolean useLocalTimestamp;
    public boolean listenerMute;

    public AVChannel(int channel, List<VideoMonitor> monitors) {
        this.channel = channel;
        this.monitors = monitors;
    }

    public int getChannel() {
        return channel;
    }

    public int getAVIndex() {
        return avIndex;
    }

    public void setAVIndex(int avIndex) {
        this.avIndex = avIndex;
    }

    public List<VideoMonitor> getVideoMonitorList() {
        return monitors;
    }
}
