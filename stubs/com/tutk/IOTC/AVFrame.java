// A small replacement for the TUTK SDK's AVFrame: one received audio or video frame with its
// 16-byte frame head (codec id, flags, timestamp, frame number).
package com.tutk.IOTC;

public class AVFrame {
    public static final int MEDIA_CODEC_VIDEO_H264 = 0x4E;
    public static final int MEDIA_CODEC_VIDEO_H265 = 0x50;
    public static final int MEDIA_CODEC_AUDIO_G711A = 0x8A;
    public static final int MEDIA_CODEC_AUDIO_PCM = 0x8C;
    public static final int IPC_FRAME_FLAG_IFRAME = 0x01;
    public static final int AUDIO_SAMPLE_8K = 0x00;
    public static final int AUDIO_SAMPLE_16K = 0x01;
    /** Size of the picture the camera stand-in sends. */
    public static final int BLANK_WIDTH = 16;
    public static final int BLANK_HEIGHT = 16;

    private final long frmNo;
    public byte frmState;
    public byte[] frameHead;
    public byte[] frmData;
    private final int frmSize;
    public int flags;
    private final short codecId;
    private final int timeStamp;

    public AVFrame(long frmNo, byte frmState, byte[] frameHead, byte[] frmData, int frmSize) {
        this.frmNo = frmNo;
        this.frmState = frmState;
        this.frameHead = frameHead;
        this.frmData = frmData;
        this.frmSize = frmSize;
        if (frameHead != null && frameHead.length >= 16) {
            codecId = Packet.byteArrayToShort_Little(frameHead, 0);
            flags = frameHead[2] & 0xff;
            timeStamp = Packet.byteArrayToInt_Little(frameHead, 12);
        } else {
            codecId = 0;
            timeStamp = 0;
        }
    }

    /** Sample rate in Hz of a rate index (flags >>> 2). */
    public static int getAudioSampleRate(int index) {
        switch (index) {
            case AUDIO_SAMPLE_16K:
                return 16000;
            case 2:
                return 32000;
            case 3:
                return 44100;
            default:
                return 8000;
        }
    }

    public boolean isIFrame() {
        return (flags & IPC_FRAME_FLAG_IFRAME) == IPC_FRAME_FLAG_IFRAME;
    }

    public long getFrmNo() {
        return frmNo;
    }

    public int getFrmSize() {
        return frmSize;
    }

    public short getCodecId() {
        return codecId;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public byte[] getFrameData() {
        return frmData;
    }
}
