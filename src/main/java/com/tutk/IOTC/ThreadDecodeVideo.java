/*
 * Runs one channel's video decoding on its own thread: it polls frames from the channel's decode
 * queue and creates a decoder on the first frame, bound to the surfaces of the channel's video
 * monitors. Hardware decoding is tried unless software decoding was requested, with FFmpeg as the
 * fallback. Each frame then passes through P-frame dropping (after a frame-number gap or a cache
 * backlog), reassembly of fragmented codec-79 frames, decoding, and pacing against the audio
 * track. Results go to the camera's listeners, the bound monitors and local recording. requestStop
 * and setFilter are called from other threads through volatile flags, and once the loop ends
 * release frees the decoders and surfaces and the channel's video size is reset to zero.
 */
package com.tutk.IOTC;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.ffmpeg.FFmpeg;
import com.tutk.utils.LogUtils;
import com.tutk.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ThreadDecodeVideo extends Thread {

    private static final String TAG = "[ThreadDecodeVideo]";

    private final Camera camera;

    private final AVChannel avChannel;

    private final Camera.RenderType renderType;

    /**
     * Can switch from false to true at runtime when hardware init or decoding fails, and the value
     * is passed to listeners, so they see the decoder actually in use.
     */
    private volatile boolean softwareDecode;

    private FFmpeg ffmpegDecoder;

    private MediaCodecDecoder hardwareDecoder;

    private volatile boolean running = true;

    private volatile boolean dropPFrame = true;

    /**
     * Pieces of a fragmented codec-79 frame, kept in arrival order until the piece ending with the
     * ffd9 marker arrives; mjpegBufferSize is their summed length.
     */
    private final List<byte[]> mjpegFragments = new ArrayList<>();

    private byte[] mjpegBuffer = null;

    private int mjpegBufferSize = 0;

    private boolean mjpegFragmented;

    private volatile String filterCommand;

    /**
     * filterApplied records what the FFmpeg decoder currently has, and filterRequested records
     * what the caller wants; the run loop reconciles the two before each frame.
     */
    private boolean filterApplied = false;

    private volatile boolean filterRequested = false;

    /**
     * Owned by this thread and released in release(); it is sized by the monitor count, so slots
     * for monitors without a texture stay null.
     */
    private Surface[] surfaces = null;

    /**
     * Monitors that received a surface at init; they get monitorIsReady on the first frame decoded
     * with a non-zero size, and the list is then dropped, so the notice fires once per decoder
     * initialisation.
     */
    private ArrayList<VideoMonitor> boundMonitors = null;

    public ThreadDecodeVideo(AVChannel avChannel, Camera camera, Camera.RenderType renderType, boolean isSoftwareDecode) {
        this.avChannel = avChannel;
        this.camera = camera;
        this.renderType = renderType;
        this.softwareDecode = isSoftwareDecode;
    }

    /**
     * Called at loop exit and before re-init after a hardware failure, so both decoders are torn
     * down and every surface is released before new ones are made.
     */
    private void release() {
        if (hardwareDecoder != null) {
            hardwareDecoder.unInit();
            hardwareDecoder = null;
        }
        if (ffmpegDecoder != null) {
            ffmpegDecoder.stopDecodeVideo();
            ffmpegDecoder = null;
        }
        if (surfaces != null) {
            for (Surface surface : surfaces) {
                if (surface != null) {
                    surface.release();
                }
            }
        }
        surfaces = null;
        clearBoundMonitors();
    }

    /**
     * Only stores the request; the decode thread applies or removes the filter before its next
     * frame, and only on the FFmpeg decoder.
     */
    public void setFilter(String command, boolean enabled) {
        filterCommand = command;
        filterRequested = enabled;
    }

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        LogUtils.I(TAG, "============Thread Start============ callBackType = " + renderType + " mIsSoftwareDecode = " + softwareDecode);

        int[] size = new int[2];
        int[] decodedSize = new int[2];

        long prevFrmNo = -1;
        boolean decoderInitialized = false;

        // A stop request takes effect only between frames, so a frame already being decoded or
        // paced finishes first.
        while (running) {

            AVFrame avFrame = avChannel.videoDecodeFrameQueue.pollFrame();
            if (avFrame == null) {
                // The queue is empty, so back off 4 ms instead of spinning.
                SystemClock.sleep(4);
                continue;
            }
            avChannel.videoDecodeFrameQueue.getCount();
            if (!decoderInitialized) {
                // Init is retried on every frame until it succeeds, but a single failure ends the
                // thread at the check below.
                decoderInitialized = initDecoder(avFrame.getCodecId());
            }
            if (!decoderInitialized) {
                LogUtils.E(TAG, "============Thread Exit============ By decode init false");
                break;
            }
            // A filter is applied at most once per request: if setFilter on the decoder returns
            // false, filterApplied stays false and the call is retried on the next frame.
            if (filterRequested && !filterApplied && ffmpegDecoder != null) {
                LogUtils.I(TAG, "setFilter cmdFilter = " + filterCommand);
                filterApplied = ffmpegDecoder.setFilter(filterCommand, true);
            }
            if (!filterRequested && filterApplied && ffmpegDecoder != null) {
                ffmpegDecoder.setFilter(filterCommand, false);
                filterApplied = false;
            }

            LogUtils.W(TAG, "[decodeOneFrame] isDropP = " + dropPFrame + " isIFrame = " + avFrame.isIFrame()
                    + " getFrmNo = " + avFrame.getFrmNo() + " avFrame = " + avFrame.getTimeStamp() + ", channel = " + avChannel.getChannel());

            // Codec 79 frames are exempt, so they are decoded even while P frames are being
            // dropped.
            if (dropPFrame && !avFrame.isIFrame() && avFrame.getCodecId() != 79) {
                LogUtils.W(TAG, "drop P frame, currentFrmNo = " + avFrame.getFrmNo());

                // Dropped frames are still reported to the decode listener, with the dropped flag
                // true and decoded false.
                final InterfaceCtrl.OnDecodeListener mDecodeListener = camera.getDecodeListener();
                if (mDecodeListener != null) {
                    mDecodeListener.onDecodeResult(camera, avChannel.getChannel(), (int) avFrame.getFrmNo(), avFrame.getTimeStamp(), false, true, false, softwareDecode);
                }
                continue;
            } else if (prevFrmNo != -1 && !avFrame.isIFrame() && avFrame.getFrmNo() != (prevFrmNo + 1)) {
                LogUtils.E(TAG, "start drop P frame, because currentFrmNo = " + avFrame.getFrmNo() + ", prevFrmNo = " + prevFrmNo);
                dropPFrame = true;
                avChannel.videoReceivedFrameQueue.clear();
                avChannel.videoDecodeFrameQueue.clear();
                continue;
            }

            int allVideoCacheTime;
            // With local timestamps, the backlog is estimated from the frame count, e.g. 10 queued
            // frames at 66.7 ms average gives 667 ms; otherwise it comes from the queues' own
            // timestamp spans.
            if (avChannel.useLocalTimestamp) {
                int bufferSize = avChannel.videoDecodeFrameQueue.getCount() + avChannel.videoReceivedFrameQueue.getCount();
                allVideoCacheTime = (int) (bufferSize * avChannel.videoAverageDuringTimeMs);
            } else {

                allVideoCacheTime = avChannel.videoDecodeFrameQueue.getCacheTime() + avChannel.videoReceivedFrameQueue.getCacheTime();
            }

            if (!avFrame.isIFrame() && allVideoCacheTime > avChannel.videoMaxCacheTime) {
                dropPFrame = true;
                LogUtils.E(TAG, "start drop P frame, because allVideoCacheTime = " + allVideoCacheTime + " isSoftwareDecode = " + softwareDecode);
                avChannel.videoReceivedFrameQueue.clear();
                avChannel.videoDecodeFrameQueue.clear();

                final InterfaceCtrl.OnDecodeListener decodeListener = camera.getDecodeListener();
                if (decodeListener != null) {
                    decodeListener.onDropCache(camera, avChannel.getChannel(), softwareDecode, allVideoCacheTime);
                }

                continue;
            }

            // Reaching here means the frame will be decoded, so dropping stops and this frame
            // becomes the reference for the next gap check.
            dropPFrame = false;
            prevFrmNo = avFrame.getFrmNo();

            // MJPEG frames may arrive split across several packets; collect them until the end marker
            if (avFrame.getCodecId() == 79) {
                // The frame's first two bytes must be ffd8 and its last two ffd9; a frame with
                // both is whole and takes the direct path below.
                String header = StringUtils.bytesToHexString(avFrame.frmData);
                String footer = header.substring(header.length() - 4);
                header = header.substring(0, 4);
                if (!"ffd8".equals(header) || !"ffd9".equals(footer)) {
                    mjpegFragmented = true;

                    // A start piece or a middle piece is stored and the loop moves on without
                    // decoding.
                    if ("ffd8".equals(header)) {
                        mjpegFragments.add(avFrame.frmData);
                        mjpegBufferSize += avFrame.getFrmSize();
                        continue;
                    }
                    else if ("ffd9".equals(footer)) {
                        mjpegFragments.add(avFrame.frmData);
                        mjpegBufferSize += avFrame.getFrmSize();
                    } else {
                        mjpegFragments.add(avFrame.frmData);
                        mjpegBufferSize += avFrame.getFrmSize();
                        continue;
                    }

                    // Only a fragment carrying the end marker reaches this point and rebuilds the
                    // buffer from the fragments held.
                    if (mjpegFragments.size() > 0 && mjpegBufferSize > 0) {
                        // Copies the fragments end to end; fragment lengths are used here, while
                        // mjpegBufferSize was summed from getFrmSize, so the two must agree.
                        mjpegBuffer = new byte[mjpegBufferSize];
                        int _pos = 0;
                        for (int i = 0; i < mjpegFragments.size(); i++) {
                            byte[] temp = mjpegFragments.get(i);
                            System.arraycopy(temp, 0, mjpegBuffer, _pos, temp.length);
                            _pos += temp.length;
                        }
                    }
                } else {
                    mjpegFragmented = false;
                }
            }

            long decodeStart = System.currentTimeMillis();

            byte[] yuv;

            // A frame rebuilt from fragments replaces the last piece's data, and the fragment
            // state is reset after decoding so the next frame starts clean.
            if (mjpegFragmented && mjpegBuffer != null && mjpegBuffer.length > 0) {
                avFrame.frmData = mjpegBuffer;

                yuv = decodeFrame(avFrame, size, decodedSize);
                mjpegFragments.clear();
                mjpegBuffer = null;
                mjpegBufferSize = 0;
            } else {

                yuv = decodeFrame(avFrame, size, decodedSize);
            }

            long decodeEnd = System.currentTimeMillis();

            // A failed decode leaves size at its previous values, because the array is reused
            // across frames and not reset here.
            avChannel.videoWith = size[0];
            avChannel.videoHeight = size[1];

            InterfaceCtrl.OnDecodeListener onDecodeListener = camera.getDecodeListener();
            if (onDecodeListener != null) {
                // A frame counts as decoded once the channel's width is positive.
                onDecodeListener.onDecodeResult(camera, avChannel.getChannel(), (int) avFrame.getFrmNo(), avFrame.getTimeStamp(), (avChannel.videoWith > 0), false, avFrame.isIFrame(), softwareDecode);
            }
            decodeEnd -= decodeStart;
            LogUtils.I(TAG, "AVChannel = " + avChannel.getChannel() + "," + "解码宽 = " + avChannel.videoWith + ", 高 = " + avChannel.videoHeight + " spent = " + decodeEnd);

            // Everything down to clearBoundMonitors runs only when a non-zero size was reported.
            if (size[0] > 0 && size[1] > 0) {
                int audioFirstTime = 0;
                IOTCAudioTrack audioTrack = avChannel.audioTrack;
                if (audioTrack != null) {
                    audioFirstTime = audioTrack.getFirstTimestamp();
                }
                int videoFirstTime = avChannel.videoDecodeFrameQueue.getFirstTimestamp();

                // Slow video down when it runs ahead of the audio
                int timeDiff = videoFirstTime - audioFirstTime;
                // Video that is ahead of audio by less than maxTimestampDiff is held back in 16 ms
                // steps per 32 ms of lead, capped at 128 ms, e.g. a lead of 100 gives 100/32=3,
                // 3*16=48, plus videoDurationTime. A lead of 300 gives 144, capped to 128.
                if (audioFirstTime > 0 && timeDiff > 0 && timeDiff < avChannel.maxTimestampDiff) {
                    long sleep = Math.min(Math.abs(timeDiff) / 32 * 16, 128) + avChannel.videoDurationTime;
                    SystemClock.sleep(sleep);
                    LogUtils.I(TAG, "AVChannel = " + avChannel.getChannel() + " videoFirstTime = " + videoFirstTime + " audioFirstTime = " + audioFirstTime + " timeDiff = " + timeDiff + " sleep = " + sleep);
                } else {
                    // Without usable audio timing, frames are paced only by the channel's frame
                    // duration.
                    if (avChannel.videoDurationTime > 0) {
                        SystemClock.sleep(avChannel.videoDurationTime);
                    }
                }

                avChannel.videoFPS++;

                for (InterfaceCtrl.IRegisterIOTCListener l : camera.getIOTCListeners()) {
                    l.receiveFrameData(camera, avChannel.getChannel(), size[0], size[1], avFrame.isIFrame());
                }
                // The same byte array goes to YUV or RGB listeners depending on the render type
                // chosen at construction.
                if (renderType == Camera.RenderType.OUTPUT_YUV) {
                    for (InterfaceCtrl.OnDecoderYuvListener l : camera.getDecoderYuvListeners()) {
                        l.outputDecodeVideoYUVData(camera, yuv, size[0], size[1], avFrame.getTimeStamp(), avChannel.getChannel());
                    }
                } else if (renderType == Camera.RenderType.OUTPUT_RGB_8888 || renderType == Camera.RenderType.OUTPUT_RGB_565) {
                    for (InterfaceCtrl.OnDecoderRgbListener l : camera.getDecoderRgbListeners()) {
                        l.outputDecodeVideoRGBData(camera, yuv, size[0], size[1], avFrame.getTimeStamp(), avChannel.getChannel(), softwareDecode);
                    }
                }

                if (boundMonitors != null) {

                    for (VideoMonitor monitor : boundMonitors) {
                        InterfaceCtrl.MonitorListener l = monitor.getSimpleMonitorListener();
                        if (l != null) {
                            LogUtils.I(TAG, "monitorIsReady avChannel = " + avChannel.getChannel() + " bind = " + monitor);
                            l.monitorIsReady(avChannel.getChannel(), softwareDecode);
                        }
                    }
                }
                clearBoundMonitors();
            }

            // Video-data listeners get the encoded frame and the decoded buffer for every frame
            // that reaches this point, even when the decode failed and yuv is null.
            for (InterfaceCtrl.IRegisterVideoDataListener l : camera.getVideoDataListeners()) {
                l.onReceiveVideoData(camera, avChannel.getChannel(), avFrame.frmData, yuv, avFrame.getTimeStamp(), avFrame.isIFrame());
            }

            LocalRecording localRecording = camera.getLocalRecording(avChannel.getChannel());
            if (localRecording != null) {
                long timeStamp = avFrame.getTimeStamp();
                long time = System.currentTimeMillis();

                // Every frame is added to the GOP cache while a recording object exists, so a
                // recording that starts later can begin from the cached frames.
                FrameCache.CachedFrame srcFrame = new FrameCache.CachedFrame();
                srcFrame.timestamp = timeStamp;
                srcFrame.receiveTime = time;
                srcFrame.data = avFrame.frmData;
                srcFrame.frameNo = avFrame.getFrmNo();
                srcFrame.isIFrame = avFrame.isIFrame();

                avChannel.gopCache.addFrame(srcFrame);

                // Only H.264 and H.265 frames are written: live ones once the muxer has started,
                // otherwise the cached GOP is drained into the recording while it is preparing.
                if (avFrame.getCodecId() == AVFrame.MEDIA_CODEC_VIDEO_H264 || avFrame.getCodecId() == AVFrame.MEDIA_CODEC_VIDEO_H265) {
                    if (localRecording.isStartMuxer()) {
                        localRecording.recordVideoFrame(srcFrame, false);
                    } else {
                        if (localRecording.isPrepareRecording()) {
                            LinkedList<FrameCache.CachedFrame> cachedFrames = avChannel.gopCache.getCachedFrames();
                            FrameCache.CachedFrame cachedFrame;
                            while ((cachedFrame = cachedFrames.pollFirst()) != null) {
                                localRecording.recordVideoFrame(cachedFrame, true);
                            }
                        }
                    }
                }
            }

        }

        release();
        avChannel.videoWith = 0;
        avChannel.videoHeight = 0;
        LogUtils.I(TAG, "============Thread Exit============");
    }

    /**
     * Needs at least one monitor with a SurfaceTexture and returns false otherwise. Monitors not
     * yet available are each given up to 3 s on their lock before their textures are read.
     */
    private boolean initDecoder(int codecId) {

        final List<VideoMonitor> monitorList = avChannel.getVideoMonitorList();
        if (monitorList.isEmpty()) {
            LogUtils.E(TAG, "initDecode VideoMonitorList isEmpty, channel = " + avChannel.getChannel());
            return false;
        }

        for (VideoMonitor monitor : monitorList) {
            LogUtils.W(TAG, "initDecode with VideoMonitor, channel = " + avChannel.getChannel() + " monitor = " + monitor);
            if (!monitor.isAvailable()) {
                synchronized (monitor.getAvailableLock()) {
                    try {
                        monitor.getAvailableLock().wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        List<Surface> surfaceList = new ArrayList<>(monitorList.size());
        boundMonitors = new ArrayList<>(monitorList.size());

        for (VideoMonitor monitor : monitorList) {
            SurfaceTexture surfaceTexture = monitor.getSurfaceTexture();
            if (surfaceTexture != null) {
                boundMonitors.add(monitor);
                surfaceList.add(new Surface(surfaceTexture));
            } else {
                LogUtils.E(TAG, "initDecode surfaceTexture == null channel = " + avChannel.getChannel() + " monitor = " + monitor);
            }
        }

        if (surfaceList.isEmpty()) {
            LogUtils.E(TAG, "initDecode surfaces isEmpty, channel = " + avChannel.getChannel());
            return false;
        }

        // Copies surfaces into the array in order; the loop leaves surface pointing at the last
        // one, which is the only surface handed to the hardware decoder.
        surfaces = new Surface[monitorList.size()];
        Surface surface = null;
        for (int i = 0; i < surfaceList.size(); i++) {
            surface = surfaceList.get(i);
            surfaces[i] = surface;
        }

        boolean ret = false;
        if (!softwareDecode) {
            hardwareDecoder = new MediaCodecDecoder();
            ret = hardwareDecoder.init(surface, renderType, codecId);
        }

        // Fall back to software decoding when the hardware decoder is unavailable
        if (!ret) {
            if (hardwareDecoder != null) {
                hardwareDecoder.unInit();
                hardwareDecoder = null;
            }
            softwareDecode = true;

            ffmpegDecoder = new FFmpeg();
            ret = ffmpegDecoder.startDecodeVideo(codecId);
            if (ret) {
                ffmpegDecoder.setSurfaceList(surfaces);
                ffmpegDecoder.setRenderType(renderType.getValue());
            }
        }

        LogUtils.I(TAG, "initDecode codecId = " + codecId + " softwareDecode = " + softwareDecode + " init = " + ret);
        return ret;
    }

    /**
     * The software path decodes and renders in FFmpeg. The hardware path decodes with MediaCodec,
     * then renders the planar output through a lazily created FFmpeg instance. Both return null on
     * failure.
     */
    private synchronized byte[] decodeFrame(AVFrame avFrame, int[] size, int[] whFromHWDecoder) {
        byte[] yuv;

        if (softwareDecode && ffmpegDecoder != null) {
            int ret = ffmpegDecoder.decodeOneFrame(avFrame.frmData, avFrame.frmData.length, size);
            if (ret >= 0) {
                yuv = ffmpegDecoder.renderFrame(null, null, null, size[0], size[1], true);
                return yuv;
            } else {
                return null;
            }
        }

        if (!softwareDecode && hardwareDecoder != null) {
            try {
                yuv = hardwareDecoder.decodeFrame(avFrame, size, whFromHWDecoder);

                if (yuv == null) {
                    return null;
                }

                if (ffmpegDecoder == null) {
                    ffmpegDecoder = new FFmpeg();
                    if (!ffmpegDecoder.startDecodeVideo(avFrame.getCodecId())) {
                        return null;
                    }
                    ffmpegDecoder.setSurfaceList(surfaces);
                    ffmpegDecoder.setRenderType(renderType.getValue());
                }

                // Split the I420 output into its Y, U and V planes for rendering
                int ySize = whFromHWDecoder[0] * whFromHWDecoder[1];
                // Y is width*height bytes, followed by a quarter-size U and V, e.g. 640x480 gives
                // Y 307200, U 76800 and V starting at offset 384000.
                int uSize = ySize / 4;

                byte[] y = new byte[ySize];
                byte[] u = new byte[uSize];
                byte[] v = new byte[uSize];
                System.arraycopy(yuv, 0, y, 0, ySize);
                System.arraycopy(yuv, ySize, u, 0, uSize);
                System.arraycopy(yuv, (ySize + uSize), v, 0, uSize);
                yuv = ffmpegDecoder.renderFrame(y, u, v, size[0], size[1], false);
                return yuv;

            } catch (DecodeException e) {
                e.printStackTrace();
                LogUtils.E(TAG, e.toString());
                // On a hardware error everything is rebuilt in software mode; the recursive call
                // runs only once, because softwareDecode is now true.
                release();
                softwareDecode = true;
                if (!initDecoder(avFrame.getCodecId())) {
                    // If software init also fails, the run loop stops after the current frame.
                    running = false;
                    return null;
                }
                return decodeFrame(avFrame, size, whFromHWDecoder);
            }
        }
        return null;
    }

    /**
     * Sets the field to null, so the monitor notification in run is skipped until initDecoder
     * fills it again.
     */
    private void clearBoundMonitors() {
        if (boundMonitors != null) {
            boundMonitors.clear();
        }
        boundMonitors = null;
    }
}
