/*
 * Media listener that appends the raw received video frames and the decoded output of each channel
 * to files under a given folder. Each callback appends to its file, so the files keep growing
 * across calls. The audio, info and result callbacks do nothing.
 */
package com.belvirex.qiaoanzhilian;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.util.RecordHelper;

import java.io.File;

// 将各通道的视频数据追加写入 .264 文件
class VideoFileDumper implements InterfaceCtrl.MediaDataListener {
    private final String dcim;
    private final String fileName;

    /**
     * DCIM is the target folder, and fileName is the prefix for every file this instance writes.
     */
    public VideoFileDumper(String DCIM, String fileName){
        dcim = DCIM;
        this.fileName = fileName;
    }

    @Override
    public void onVideoRecvFrame(Camera camera, int avChannel, AVFrame mFrameBuf) {
        if (mFrameBuf == null) {
            return;
        }

        // With dcim "/sdcard/DCIM", fileName "cam" and channel 0, the path is
        // "/sdcard/DCIM/cam_channel_0_receiveVideoData.264".
        RecordHelper.appendToFile(dcim + File.separator + fileName+"_channel_"+avChannel+"_receiveVideoData.264", mFrameBuf.getFrameData());
    }

    @Override
    public void onVideoDecodeData(Camera camera, int avChannel, AVFrame mFrameBuf, byte[] Yuv, int videoWidth, int videoHeight, boolean isIFrame) {
        if (Yuv == null) {
            return;
        }
        // The decoded Yuv buffer goes to a separate per-channel file; a null buffer is skipped.
        RecordHelper.appendToFile(dcim + File.separator + fileName+"_channel_"+avChannel+"_decodeBefore.264", Yuv);
    }

    @Override
    public void onAudioRecvFrame(Camera camera, int avChannel, AVFrame mFrameBuf) {

    }

    @Override
    public void onVideoRecvInfo(Camera camera, int avChannel, long mSid, int nResolution, int nOnlineNum, int nFrameRate, int nIFrameInterval) {

    }

    @Override
    public void onVideoDecodeResult(Camera camera, int avChannel, AVFrame recvFrame, int result, boolean isDecoded, boolean success, boolean isIFrame) {
    }

    @Override
    public void onAudioDecodeData(Camera camera, int avChannel, AVFrame mFrameBuf, byte[] pcm) {
    }

    @Override
    public void onAudioSendFrame(Camera camera, int avChannel, AVFrame mFrameBuf) {

    }
}
