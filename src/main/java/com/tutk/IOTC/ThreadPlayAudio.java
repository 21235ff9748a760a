/*
 * Plays one channel's audio: the loop waits until setAudioParams has supplied all three
 * parameters, then builds and starts an IOTCAudioTrack and publishes it on the channel. The video
 * decoder reads the track's timestamps, and writeAudio reads the track through the channel.
 * Packets are then polled and written unless the listener is muted, and packets are dropped while
 * the track's cache exceeds the channel's limit. Listeners get retStartListen(true) once, on the
 * first write, or false when the track cannot be created; on exit the track is stopped and
 * released and the echo canceler is closed.
 */
package com.tutk.IOTC;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.libSLC.AcousticEchoCanceler;
import com.tutk.utils.LogUtils;

public class ThreadPlayAudio extends Thread {

    private static final String TAG = "[ThreadPlayAudio]";

    private final Camera camera;

    private final AVChannel avChannel;

    private volatile boolean running = true;

    /**
     * Guards the one-time start notification; setStartNotified can reset it so the next written
     * packet notifies again.
     */
    private boolean startListenNotified = false;

    /**
     * -1 means not yet supplied; the run loop does not create a track until all three fields
     * differ from -1.
     */
    private int sampleRate = -1;

    private int channelMode = -1;

    private int sampleFormat = -1;

    public ThreadPlayAudio(AVChannel avChannel, Camera camera) {
        this.camera = camera;
        this.avChannel = avChannel;
    }

    public void requestStop() {
        running = false;
    }

    public void setAudioParams(int sampleRate, int channelMode, int sampleFormat) {
        this.sampleRate = sampleRate;
        this.channelMode = channelMode;
        this.sampleFormat = sampleFormat;
    }

    @Override
    public void run() {
        LogUtils.I(TAG, "============Thread Start============");

        IOTCAudioTrack audioTrack = null;

        while (running) {
            if (audioTrack == null) {
                if (sampleRate == -1 || channelMode == -1 || sampleFormat == -1) {
                    SystemClock.sleep(4);
                    continue;
                }

                // A creation failure ends the thread; it does not retry with other parameters.
                audioTrack = createAudioTrack(sampleRate, channelMode, sampleFormat);
                if (audioTrack == null) {
                    notifyStartListen(false);
                    LogUtils.I(TAG, "============Thread Exit============ By audioTrack == null");
                    break;
                }
                avChannel.audioTrack = audioTrack;
            }

            IOTCAudioTrack.AudioPacket audioPacket = audioTrack.pollPacket();
            if (audioPacket == null) {
                SystemClock.sleep(4);
                continue;
            }

            int allAudioCacheTime = audioTrack.getCacheTime();
            // Compared against the channel's videoMaxCacheTime, so audio and video share one
            // backlog limit; each over-limit packet is discarded.
            if (allAudioCacheTime > avChannel.videoMaxCacheTime) {
                LogUtils.W(TAG, "drop frame, allAudioCacheTime = " + allAudioCacheTime);
                continue;
            }

            // While muted, packets are still polled and discarded, so the queue keeps draining.
            if (!avChannel.listenerMute) {
                writeAudio(audioPacket.getData(), audioPacket.getLength());
                if (!startListenNotified) {
                    startListenNotified = true;
                    notifyStartListen(true);
                }
            }
        }

        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
        avChannel.audioTrack = null;

        AcousticEchoCanceler aec = camera.getEchoCanceler();
        if (aec != null) {
            aec.close();
            camera.setEchoCanceler(null);
        }

        LogUtils.I(TAG, "============Thread Exit============");
    }

    /**
     * Does nothing until the run loop has published a track. With echo cancelling on and an
     * AudioRecord present, the played samples are first passed to the canceler, which is created
     * on first use from the track's sample rate and sample width.
     */
    public void writeAudio(byte[] data, int length) {
        AudioTrack audioTrack = avChannel.audioTrack;
        if (audioTrack == null) {
            return;
        }
        if (camera.isEchoCancelEnabled()) {
            AudioRecord audioRecord = camera.getAudioRecord();
            if (audioRecord != null) {
                AcousticEchoCanceler aec = camera.getEchoCanceler();
                if (aec == null) {
                    aec = new AcousticEchoCanceler();
                    int bitsPerSample = audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
                    aec.Open(audioTrack.getSampleRate(), bitsPerSample);
                    camera.setEchoCanceler(aec);
                }
                aec.Capture(data, length);
            }
        }

        audioTrack.write(data, 0, length);
    }

    public void setStartNotified(boolean flag) {
        startListenNotified = flag;
    }

    private synchronized IOTCAudioTrack createAudioTrack(int sampleRate, int channelMode, int sampleFormat) {
        // channelMode 1 selects stereo and any other value mono; sampleFormat 1 selects 16-bit PCM
        // and any other value 8-bit.
        int channelConfig = (channelMode == 1) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;

        int audioFormat = (sampleFormat == 1) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;

        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (minBufferSize != AudioTrack.ERROR_BAD_VALUE && minBufferSize != AudioTrack.ERROR) {
            try {
                int sessionId = 0;
                // When an AudioRecord exists, the track is created on its audio session id;
                // otherwise session id 0 is passed.
                AudioRecord audioRecord = camera.getAudioRecord();
                if (audioRecord != null) {
                    sessionId = audioRecord.getAudioSessionId();
                }

                IOTCAudioTrack audioTrack = new IOTCAudioTrack(avChannel, AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM, sessionId);
                // A track that did not reach STATE_INITIALIZED is released here, so callers only
                // ever get back a started track or null.
                if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    LogUtils.E(TAG, "initAudioTrack state = " + audioTrack.getState());
                    audioTrack.release();
                    return null;
                }
                LogUtils.I(TAG, "initAudioTrack playState = " + audioTrack.getPlayState() + " audioStreamType = " + "STREAM_MUSIC" + "  minBufferSize = " + minBufferSize);
                audioTrack.play();
                return audioTrack;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                LogUtils.E(TAG, "IOTCAudioTrack = " + e);
                return null;
            }
        } else {
            LogUtils.E(TAG, "initAudioTrack getMinBufferSize = " + minBufferSize);
            return null;
        }
    }

    public void notifyStartListen(boolean result) {
        for (InterfaceCtrl.IRegisterIOTCListener l : camera.getIOTCListeners()) {
            l.retStartListen(camera, avChannel.getChannel(), result);
        }
    }
}
