/*
 * Receives one channel's audio from the AV connection. It waits until the camera has a session and
 * the channel an AV index, clears the SDK audio buffer, and sends IO control 768 on the channel.
 * The loop then reads frames with avRecvAudioData, wraps each in an AVFrame, and passes it to
 * video-data listeners and, when enqueueFrames is set, to the channel's audio queue. After
 * requestStop the queue is cleared and IO control 769 is sent, with retries on two return codes.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

public class ThreadRecvAudio extends Thread {

    private static final String TAG = "[ThreadRecvAudio]";

    private final Camera camera;
    private final AVChannel avChannel;
    private final boolean enqueueFrames;
    private volatile boolean running = true;

    public ThreadRecvAudio(AVChannel avChannel, Camera camera, boolean enqueueFrames) {
        this.avChannel = avChannel;
        this.camera = camera;
        this.enqueueFrames = enqueueFrames;
    }

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        LogUtils.I(TAG, "============Thread Start============");

        // Polls every 100 ms on the camera's wait lock; a stop request also ends the wait, so the
        // index checks below can still see a negative index.
        while (running && (camera.getSessionId() < 0 || avChannel.getAVIndex() < 0)) {
            try {
                synchronized (camera.getWaitLock()) {
                    camera.getWaitLock().wait(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        avChannel.audioBPS = 0;

        if (avChannel.getAVIndex() >= 0) {
            LogUtils.I(TAG, "start [AVAPIs.avClientCleanAudioBuf] avIndex = " + avChannel.getAVIndex());
            int result = AVAPIs.avClientCleanAudioBuf(avChannel.getAVIndex());
            LogUtils.I(TAG, "[AVAPIs.avClientCleanAudioBuf] avIndex = " + avChannel.getAVIndex() + " result = " + result);
        }

        if (avChannel.getAVIndex() >= 0) {
            byte[] ioCtrlBuf = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(avChannel.getAVIndex());
            camera.TK_sendIOCtrlToChannel(avChannel.getChannel(), 768, ioCtrlBuf);
        }

        // These buffers are reused for every read: up to 1280 bytes of audio and 24 bytes of frame
        // info per call.
        byte[] audioBuffer = new byte[1280];
        byte[] frameInfoBuffer = new byte[24];
        int[] frameIndex = new int[1];

        while (running) {
            int readSize = AVAPIs.avRecvAudioData(avChannel.getAVIndex(), audioBuffer, audioBuffer.length, frameInfoBuffer, frameInfoBuffer.length, frameIndex);

            // No data yet gives a 4 ms retry, while any other non-positive result is logged and
            // retried after 33 ms; neither ends the loop.
            if (readSize == AVAPIs.AV_ER_DATA_NOREADY) {
                SystemClock.sleep(4);
                continue;
            }

            if (readSize <= 0) {
                LogUtils.E(TAG, "[avRecvAudioData] readSize = " + readSize);
                SystemClock.sleep(33);
                continue;
            }

            avChannel.audioBPS += readSize;

            // The payload is copied out because audioBuffer is overwritten by the next read.
            byte[] audioFrameData = new byte[readSize];
            System.arraycopy(audioBuffer, 0, audioFrameData, 0, audioFrameData.length);

            AVFrame avFrame = new AVFrame(frameIndex[0], (byte) 0, frameInfoBuffer, audioFrameData, audioFrameData.length);

            LogUtils.W(TAG, "[avRecvAudioData]  AVChannel = " + avChannel.getChannel()
                    + " readSize = " + readSize
                    + " getFrmNo = " + avFrame.getFrmNo()
                    + " isIFrame = " + avFrame.isIFrame()
                    + " getTimeStamp = " + avFrame.getTimeStamp());

            for (InterfaceCtrl.IRegisterVideoDataListener listener : camera.getVideoDataListeners()) {
                listener.onRecvAudioData(camera, avChannel.getChannel(), frameIndex[0], avFrame.getTimeStamp(), audioFrameData);
            }

            // Listeners above get every frame; the channel queue gets them only when the thread
            // was created with enqueueFrames.
            if (this.enqueueFrames) {
                avChannel.audioFrameQueue.addFrame(avFrame);
            }
        }

        avChannel.audioFrameQueue.clear();

        byte[] stopBuffer = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(avChannel.getAVIndex());
        int ret = AVAPIs.avSendIOCtrl(avChannel.getAVIndex(), 769, stopBuffer, stopBuffer.length);

        // Retry while the send is rejected with a transient error
        while (ret == -20029 || ret == -20021) {
            try {
                synchronized (camera.getWaitLock()) {
                    camera.getWaitLock().wait(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = AVAPIs.avSendIOCtrl(avChannel.getAVIndex(), 769, stopBuffer, stopBuffer.length);
        }

        if (ret >= 0) {
            LogUtils.I(TAG, "[AVAPIs.avSendIOCtrl](" + avChannel.getAVIndex() + ", 0x" + Integer.toHexString(769) + ", " + LogUtils.getHex(stopBuffer, stopBuffer.length) + ")  return " + ret);
        } else {
            LogUtils.E(TAG, "[AVAPIs.avSendIOCtrl](" + avChannel.getAVIndex() + ", 0x" + Integer.toHexString(769) + ", " + LogUtils.getHex(stopBuffer, stopBuffer.length) + ")  return " + ret);
        }

        LogUtils.I(TAG, "============Thread Exit============");
    }
}
