// A small replacement for the TUTK SDK's audio track: an Android AudioTrack that plays the audio
// frames queued on its AV channel.
package com.tutk.IOTC;

import android.media.AudioTrack;

public class IOTCAudioTrack extends AudioTrack {

    /** One audio frame to play. */
    public static class AudioPacket {
        private final byte[] data;
        private final int length;
        private final int timestamp;

        public AudioPacket(byte[] data, int length, int timestamp) {
            this.data = data;
            this.length = length;
            this.timestamp = timestamp;
        }

        public byte[] getData() {
            return data;
        }

        public int getLength() {
            return length;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }

    private final AVChannel avChannel;

    @SuppressWarnings("deprecation")
    public IOTCAudioTrack(AVChannel avChannel, int streamType, int sampleRate, int channelConfig, int audioFormat,
                          int bufferSizeInBytes, int mode, int sessionId) {
        super(streamType, sampleRate, channelConfig, audioFormat, bufferSizeInBytes, mode, sessionId);
        this.avChannel = avChannel;
    }

    /** The next queued frame of the channel, null when none is waiting. */
    public AudioPacket pollPacket() {
        AVFrame frame = avChannel.audioFrameQueue.pollFrame();
        return frame == null ? null : new AudioPacket(frame.frmData, frame.getFrmSize(), frame.getTimeStamp());
    }

    /** Milliseconds of audio waiting in the channel's queue. */
    public int getCacheTime() {
        return avChannel.audioFrameQueue.getCacheTime();
    }

    public int getFirstTimestamp() {
        return avChannel.audioFrameQueue.getFirstTimestamp();
    }
}
