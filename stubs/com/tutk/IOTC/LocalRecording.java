// A stand-in for the TUTK SDK's LocalRecording (native muxer): the camera stand-in writes its
// recordings itself, so this one never has a recording prepared.
package com.tutk.IOTC;

public class LocalRecording {
    private boolean prepared;
    private boolean started;

    public boolean isPrepareRecording() {
        return prepared;
    }

    public boolean isStartMuxer() {
        return started;
    }

    public void recordVideoFrame(Object frame, boolean fromGopCache) {
    }
}
