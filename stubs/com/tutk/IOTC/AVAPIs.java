// A stand-in for the TUTK SDK's AVAPIs (native AV channel calls).
package com.tutk.IOTC;

public class AVAPIs {
    public static final int AV_ER_DATA_NOREADY = -20012;

    public static int avClientCleanAudioBuf(int avIndex) {
        return 0;
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] data, int size) {
        return 0;
    }

    /** The stand-in device sends no audio: there is never audio data ready. */
    public static int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int frameInfoSize, int[] frameIndex) {
        return AV_ER_DATA_NOREADY;
    }
}
