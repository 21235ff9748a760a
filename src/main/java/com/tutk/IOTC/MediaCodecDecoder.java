/*
 * Wraps an Android MediaCodec hardware decoder for H.264 or H.265 camera frames. init picks the
 * MIME type from the codec id, creates and starts the decoder, and either binds it to the given
 * Surface (OUTPUT_NULL) or leaves it producing byte buffers. decodeFrame then pushes one
 * compressed frame in and pulls at most one decoded frame out per call, and unInit tears the
 * decoder down. Three failure counters shared by these methods turn repeated stalls or bad output
 * into a DecodeException, and a frame larger than the input buffer throws as well.
 */
package com.tutk.IOTC;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Range;
import android.view.Surface;

import com.tutk.ffmpeg.FFmpeg;
import com.tutk.libyuv.YuvUtils;
import com.tutk.utils.LogUtils;

import java.nio.ByteBuffer;

public class MediaCodecDecoder {

    private static final String TAG = "[MediaDecode]";

    /**
     * Null until init creates it and null again after unInit; decodeFrame uses it without a null
     * check, so init must have returned true first.
     */
    private MediaCodec codec;
    /**
     * Chooses between drawing decoded frames on a Surface (OUTPUT_NULL) and copying them out as
     * YUV byte arrays.
     */
    private Camera.RenderType renderType;
    /**
     * Reused for every dequeueOutputBuffer call; its offset and size describe the buffer just
     * dequeued and are read right after that call.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Consecutive failures: decodeFrame throws once inputErrorCount reaches 10, or
     * outputErrorCount or invalidErrorCount reaches 30, and init zeroes all three.
     */
    private int inputErrorCount = 0;
    private int outputErrorCount = 0;
    private int invalidErrorCount = 0;

    /**
     * Returns false for an unsupported codec id, or when creating, configuring or starting the
     * decoder throws. The surface is only attached when renderType is OUTPUT_NULL.
     */
    public boolean init(final Surface surface, Camera.RenderType renderType, int codeID) {
        String codec = null;
        // 78: H.264, 80: H.265
        if (codeID == AVFrame.MEDIA_CODEC_VIDEO_H264){
            codec = "video/avc";
        }else if (codeID == AVFrame.MEDIA_CODEC_VIDEO_H265){
            codec = "video/hevc";
        }
        if(codec ==null){
            LogUtils.E(TAG, "no support codeId = " + codeID);
            return false;
        }
        LogUtils.I(TAG, "init");
        this.renderType = renderType;
        try {
            // Runs inside the try, so an exception while listing codecs also makes init return
            // false.
            logSupportedResolutions(codec);
            this.codec = MediaCodec.createDecoderByType(codec);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        LogUtils.I(TAG, "Select MediaCodec：" + this.codec.getName());

        // 1280x720 at 30 fps is only the starting format; the real frame size is read from the
        // output format of each decoded buffer in readOutputFormat.
        final MediaFormat videoFormat = MediaFormat.createVideoFormat(codec, 1280, 720);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);

        // Surface output takes the flexible YUV420 layout, while byte output asks for planar
        // YUV420; the decoder may still report semi-planar, and decodeFrame converts that case.
        int colorFormat = -1;
        if (this.renderType == Camera.RenderType.OUTPUT_NULL) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
        } else {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

        // Only OUTPUT_NULL renders directly to the surface; other modes read the decoded bytes back
        Surface decodeSurface = null;
        if (this.renderType == Camera.RenderType.OUTPUT_NULL){
            decodeSurface = surface;
        }
        try {
            this.codec.configure(videoFormat, decodeSurface, null, 0);
            this.codec.start();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The counters reset only after a successful start, so a reused instance begins with a
        // fresh failure budget.
        inputErrorCount = 0;
        outputErrorCount = 0;
        invalidErrorCount = 0;
        return true;
    }

    /**
     * Each of reset, stop and release sits in its own try, so a failure in one still lets the
     * later steps run, and codec always ends as null.
     */
    public synchronized void unInit() {
        LogUtils.I(TAG, "unInit");

        try {
            if (this.codec != null) this.codec.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.codec != null) this.codec.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.codec != null) this.codec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.codec = null;
    }

    /**
     * In OUTPUT_NULL mode the frame goes to the surface and the result is always null; otherwise
     * the decoded YUV bytes are returned. outSize receives the cropped visible size and renderSize
     * the full buffer size. Null also means no input buffer, no output ready yet, a too-short
     * buffer or a green frame.
     */
    public byte[] decodeFrame(AVFrame frame, int[] outSize, int[] renderSize) throws DecodeException {
        // The check runs before any counter changes, so once a limit is hit every later call
        // throws until init resets the counters.
        if (inputErrorCount == 10 || outputErrorCount == 30 || invalidErrorCount == 30 ) {
            throw new DecodeException("inputErrorCount = " + inputErrorCount + " outputErrorCount = " + outputErrorCount + " invalidErrorCount = " + invalidErrorCount);
        }

        int inputIndex = -1;
        try {
            // Waits up to 100000 microseconds (100 ms); after an IllegalStateException inputIndex
            // stays -1 and is counted like a timeout.
            inputIndex = this.codec.dequeueInputBuffer(100000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.E(TAG, "IllegalStateException dequeueInputBuffer " + e.getMessage());
        }

        if (inputIndex < 0) {
            inputErrorCount++;
            return null;
        }

        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = this.codec.getInputBuffer(inputIndex);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            inputErrorCount++;
            return null;
        }
        // A null buffer returns without counting a failure.
        if (byteBuffer == null) return null;

        // clear() moves the position back to 0 so the frame is written from the start. A frame
        // larger than the buffer ends hardware decoding, and the caller goes on with FFmpeg.
        byteBuffer.clear();
        if (frame.frmData.length > byteBuffer.remaining()) {
            throw new DecodeException("frame size = " + frame.frmData.length + " capacity = " + byteBuffer.remaining());
        }
        byteBuffer.put(frame.frmData, 0, frame.frmData.length);

        try {
            final boolean isIFrame = frame.isIFrame();
            int flag = isIFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            // Wall-clock milliseconds times 1000 give the microseconds MediaCodec expects. Key
            // frames carry the key-frame flag, and only a successful queue clears inputErrorCount.
            this.codec.queueInputBuffer(inputIndex, 0, frame.frmData.length, System.currentTimeMillis() * 1000, flag);
            inputErrorCount = 0;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        int outputIndex = -1;
        int pixelFormat = 0;
        byte[] yuvData = null;
        try {
            // Waits only 10 ms for output, so a frame queued now often comes out on a later call;
            // each call returns at most one decoded frame.
            outputIndex = this.codec.dequeueOutputBuffer(bufferInfo, 10000);

            if (outputIndex >= 0){
                pixelFormat = readOutputFormat(outputIndex, outSize, renderSize);

                if (this.renderType == Camera.RenderType.OUTPUT_NULL) {
                    // Draws to the surface only when the buffer holds data; an empty buffer is
                    // released without drawing.
                    this.codec.releaseOutputBuffer(outputIndex, bufferInfo.size != 0);
                } else {
                    ByteBuffer byteBuffer2 = this.codec.getOutputBuffer(outputIndex);
                    if (byteBuffer2 != null) {
                        byteBuffer2.position(0);
                        // Copies from position 0 through offset+size, so the array covers every
                        // byte up to the end of the valid data.
                        byteBuffer2.limit(bufferInfo.offset + bufferInfo.size);

                        yuvData = new byte[byteBuffer2.remaining()];
                        byteBuffer2.get(yuvData);
                    }

                    if (yuvData != null && !checkYuvSize(yuvData, outSize, renderSize)) {
                        yuvData = null;
                    }
                    // Semi-planar output is rewritten into a new array of the same length, using
                    // the full buffer width and height from renderSize.
                    if (yuvData != null && pixelFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        byte[] yuvDataBuf = new byte[yuvData.length];
                        YuvUtils.nativeNV21ToYv12(yuvData, yuvData.length, renderSize[0], renderSize[1], yuvDataBuf, 0, false);
                        yuvData = yuvDataBuf;
                    }

                    // The bytes were already copied into yuvData, so the buffer can go back to the
                    // decoder without rendering.
                    this.codec.releaseOutputBuffer(outputIndex, false);
                }
            } else {
                // -1 is MediaCodec.INFO_TRY_AGAIN_LATER; other negative codes, such as the
                // format-changed notice, are not counted as failures.
                if (outputIndex == -1) {
                    outputErrorCount++;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // On the output side an IllegalStateException is rethrown at once instead of being
            // counted as it is for input.
            throw new DecodeException("IllegalStateException dequeueOutputBuffer " + e.getMessage());
        }
        // Any valid output index clears the counter, even if the data is dropped afterwards for
        // size or colour.
        if (outputIndex >= 0) {
            outputErrorCount = 0;
        }

        if (yuvData != null) {
            long startTime = System.currentTimeMillis();
            boolean isGreenScreen = FFmpeg.nativeIsGreenScreen(yuvData, renderSize[0], renderSize[1]);
            if (isGreenScreen) {//丢弃满屏都是异常绿色的帧
                LogUtils.E(TAG, "Drop this yuvData by GreenScreen, spent = " + (System.currentTimeMillis() - startTime) + " ms");
                return null;
            }
        }
        return yuvData;
    }

    /**
     * The crop keys are inclusive, so crop-left 0 and crop-right 1279 give width 1279 + 1 - 0 =
     * 1280, while KEY_WIDTH and KEY_HEIGHT, which go into yuvSize, may be larger, for example a
     * 1280x736 buffer holding 720 visible rows. Returns the colour format the decoder reports.
     */
    private int readOutputFormat(int outputIndex, int[] outWH, int[] yuvSize) {
        MediaFormat mediaFormat = this.codec.getOutputFormat(outputIndex);

        int rw = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        int rh = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        yuvSize[0] = rw;
        yuvSize[1] = rh;

        int w = (mediaFormat.containsKey("crop-left") && mediaFormat.containsKey("crop-right")) ? (mediaFormat.getInteger("crop-right") + 1 - mediaFormat.getInteger("crop-left")) : rw;
        int h = (mediaFormat.containsKey("crop-top") && mediaFormat.containsKey("crop-bottom")) ? (mediaFormat.getInteger("crop-bottom") + 1 - mediaFormat.getInteger("crop-top")) : rh;
        outWH[0] = w;
        outWH[1] = h;

        return mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    private boolean checkYuvSize(byte[] yuvData, int[] outSize, int[] yuvSize) {
        // YUV420 needs width*height*3/2 bytes: 1280x720 needs 1382400, so a shorter array is
        // rejected and counted in invalidErrorCount.
        boolean isValidYuv = yuvData.length >= yuvSize[0] * yuvSize[1] * 3 / 2;

        if (isValidYuv) {
            invalidErrorCount = 0;
        } else {
            invalidErrorCount++;
            LogUtils.E(TAG, "yuvData.length = " + yuvData.length + " outSize = " + outSize[0] + " x " + outSize[1] + " renderSize = " + yuvSize[0] + " x " + yuvSize[1] + " isValidYuv = " + isValidYuv);
        }

        return isValidYuv;
    }

    /**
     * Logs the largest width and height each decoder for the MIME type supports; encoders are
     * skipped and nothing is returned.
     */
    private void logSupportedResolutions(String mime) {
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) continue;

            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
                    MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                    Range<Integer> widthRange = videoCapabilities.getSupportedWidths();
                    Range<Integer> stdHeightRange = videoCapabilities.getSupportedHeights();
                    LogUtils.I(TAG, "MediaCodec：" + codecInfo.getName() + ", Support Max: " + widthRange.getUpper() + " x " + stdHeightRange.getUpper());
                }
            }
        }
    }

}
