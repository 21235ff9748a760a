// A stand-in for the TUTK SDK's AcousticEchoCanceler (native): passes the near-end audio through.
package com.tutk.libSLC;

public class AcousticEchoCanceler {
    private boolean open;

    public void Open(int sampleRate, int bits) {
        open = true;
    }

    /** Far-end audio that was played; nothing to cancel here. */
    public void Play(byte[] data, int len) {
    }

    /** Returns the near-end audio with the echo removed (unchanged here). */
    public void Capture(byte[] data, int len) {
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }
}
