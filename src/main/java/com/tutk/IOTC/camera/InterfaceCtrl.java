/*
 * Groups the callback interfaces the camera layer reports through. Most of them come with a Simple
 * class whose methods are all empty, so a caller can override only the events it needs. They cover
 * session and channel status with IO control replies, media data, audio, decoded YUV or RGB
 * frames, decode results, monitor view events, frame info, received video and audio data, and RDT
 * transfers. InterfaceCtrl has no members besides these nested types, and none of them holds
 * state.
 */
package com.tutk.IOTC.camera;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.Camera;
import com.tutk.rdt.FaceInfo;

import java.util.List;

public class InterfaceCtrl {

    /**
     * Each method receives the Camera that raised the event, so one listener instance can be
     * registered on several cameras and still tell them apart.
     */
    public interface IRegisterIOTCListener {
        void receiveSessionInfo(Camera mCamera, int resultCode);

        void debugSessionInfo(Camera mCamera, int tag);

        void receiveChannelInfo(Camera mCamera, int avChannel, int resultCode);

        void debugChannelInfo(Camera mCamera, int avChannel, int tag);

        void receiveFrameData(Camera camera, int avChannel, int frameType, int length, boolean isDecode);

        void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount,
                              int incompleteFrameCount);

        void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int tag, byte[] data);
        /**
         * The final modifiers on interface parameters bind nothing on implementers; they may drop
         * them.
         */
        void retStartChannel(Camera camera, final int channelIndex, final int returnValue);

        void retStartListen(Camera camera, final int returnValue, Boolean bListLan);
        void receiveJsonIOCtrlData(Camera camera, int avChannel, String jsonStr, String[] valueStrs, int typeIOCTRL, int seq);

        void receiveIOCtrlTimeout(Camera camera, int avChannel, int type, byte[] data);

        void retStartEqualizer(Camera camera, int p2pCode, android.media.audiofx.Equalizer equalizer);
    }
    /**
     * No-op adapter for IRegisterIOTCListener; extend it and override only the callbacks needed.
     */
    public static class SimpleIRegisterIOTCListener implements IRegisterIOTCListener {
        @Override
        public void receiveSessionInfo(Camera mCamera, int resultCode) {
        }
        @Override
        public void debugSessionInfo(Camera mCamera, int tag) {
        }
        @Override
        public void receiveChannelInfo(Camera mCamera, int avChannel, int resultCode) {
        }
        @Override
        public void debugChannelInfo(Camera mCamera, int avChannel, int tag) {
        }
        /**
         * Parameter names differ from the interface, but Java binds by position: the third
         * argument is the interface's frameType, the fourth its length and the boolean its
         * isDecode.
         */
        @Override
        public void receiveFrameData(Camera camera, int avChannel, int frameCount, int totalByteCount, boolean keyFrame) {
        }
        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
        }
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }
        @Override
        public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int tag, byte[] data) {
        }

        @Override
        public void retStartChannel(Camera camera, int channelIndex, int returnValue) {
        }

        @Override
        public void retStartListen(Camera camera, int returnValue, Boolean bListLan) {
        }

        @Override
        public void receiveJsonIOCtrlData(Camera camera, int avChannel, String jsonStr, String[] valueStrs, int typeIOCTRL, int seq) {
        }
        @Override
        public void receiveIOCtrlTimeout(Camera camera, int avChannel, int type, byte[] data) {
        }
        @Override
        public void retStartEqualizer(Camera camera, int p2pCode, android.media.audiofx.Equalizer equalizer) {
        }

    }

    /**
     * Has no empty adapter in this class, so an implementer must write all seven methods.
     */
    public interface MediaDataListener {
        void onAudioRecvFrame(Camera camera, int avChannel, AVFrame frame);

        void onAudioSendFrame(Camera camera, int avChannel, AVFrame frame);

        void onAudioDecodeData(Camera camera, int avChannel, AVFrame frame, byte[] data);

        void onVideoRecvFrame(Camera camera, int avChannel, AVFrame frame);

        /**
         * isKeyFrame is an int here, while onVideoDecodeData and onVideoDecodeResult take it as a
         * boolean.
         */
        void onVideoRecvInfo(Camera camera, int avChannel, long avDataBufSize, int avDataRate, int width, int height, int isKeyFrame);

        void onVideoDecodeData(Camera camera, int avChannel, AVFrame frame, byte[] data, int width, int height, boolean isKeyFrame);

        void onVideoDecodeResult(Camera camera, int avChannel, AVFrame frame, int videoFrameIndex, boolean isSuccess, boolean height, boolean isKeyFrame);
    }


    public interface OnAudioListener {
        void didRecvAudioOutput(byte[] data, int size, int length);

        void didSendAudioOutput(byte[] pcmData, int pcmLen, int result, int data01);
    }
    /**
     * No-op adapter for OnAudioListener.
     */
    public static class SimpleOnAudioListener implements OnAudioListener {

        @Override
        public void didRecvAudioOutput(byte[] data, int size, int length) {

        }

        @Override
        public void didSendAudioOutput(byte[] pcmData, int pcmLen, int result, int data01) {

        }
    }


    /**
     * The YUV and RGB listeners have one method each and no adapter, so they can be written as
     * lambdas.
     */
    public interface OnDecoderYuvListener {
        void outputDecodeVideoYUVData(final Camera camera, final byte[] yuvData, final int outWidth, final int outHeight, final long enlapsed, final int avChannel);
    }
    public interface OnDecoderRgbListener {
        void outputDecodeVideoRGBData(Camera camera, final byte[] rgbData, final int outWidth, final int outHeight, final long enlapsed, final int avChannel, final boolean hasIpFrame);
    }

    /**
     * Declared before the interface it implements, which Java allows for nested types. By
     * position, decode is decodedFrameCount, useTime is decodeTimeSpent, hasIpFrame is isIFrame,
     * isMute is useMediaCodec, needDrop is noAudio and needRestart is
     * alreadySetRemoteVideoCodecID.
     */
    public static class SimpleOnDecodeListener implements OnDecodeListener{
        @Override
        public void onDecodeResult(Camera camera, int channelId, int decode, long useTime, boolean hasIpFrame, boolean isMute, boolean needDrop, boolean needRestart) {

        }

        /**
         * Here ipFrame fills the interface's foundIFrame parameter.
         */
        @Override
        public void onDropCache(Camera camera, int channelIndex, boolean ipFrame, long firstFrameEncodePts) {

        }
    }

    public interface OnDecodeListener {

        void onDecodeResult(Camera camera, final int channelIndex, final int decodedFrameCount, final long decodeTimeSpent, final boolean isIFrame,
                            final boolean useMediaCodec, final boolean noAudio, final boolean alreadySetRemoteVideoCodecID);

        void onDropCache(Camera camera, final int channelIndex, final boolean foundIFrame, final long firstFrameEncodePts);

    }

    


    /**
     * No-op adapter for MonitorListener.
     */
    public static class SimpleMonitorListener implements MonitorListener{

        @Override
        public void OnClick() {

        }

        @Override
        public void monitorIsReady(int frameRate, boolean hasIpFrame) {

        }

        @Override
        public void returnScaleLevel(float scaleLevel) {

        }
    }
    public interface MonitorListener{

        void OnClick();
        void monitorIsReady(int frameRate, boolean hasIpFrame);
        void returnScaleLevel(float scaleLevel);
    }


    /**
     * Delivers a command int with its raw frame info bytes, left undecoded.
     */
    public interface IRegisterFrameInfoListener {
        void frameDataInfo(final int cmd, final byte[] frameInfo);
    }
    public static class SimpleIRegisterFrameInfoListener implements IRegisterFrameInfoListener {
        @Override
        public void frameDataInfo(int cmd, byte[] frameInfo) {

        }
    }


    public interface IRegisterVideoDataListener {
        void onReceiveVideoData(Camera mCamera, int avChannel, byte[] videoBuffer, byte[] frameInfo,
                                long frameCount, boolean ipFrame);

        void onRecvAudioData(Camera camera, int currentChannel, int frameCount, long totalByteCount, byte[] audioBuffer);

        void onRecvVideoFrame(Camera mCamera, int avChannel, int length, long extraInfoValue, boolean ipFrame, byte[] extraInfos);
    }
    /**
     * No-op adapter for IRegisterVideoDataListener.
     */
    public static class SimpleIRegisterVideoDataListener implements IRegisterVideoDataListener {
        @Override
        public void onReceiveVideoData(Camera mCamera, int avChannel, byte[] videoBuffer, byte[] frameInfo, long frameCount, boolean ipFrame) {
        }

        @Override
        public void onRecvAudioData(Camera camera, int currentChannel, int frameCount, long totalByteCount, byte[] audioBuffer) {
        }

        @Override
        public void onRecvVideoFrame(Camera mCamera, int avChannel, int length, long extraInfoValue, boolean ipFrame, byte[] extraInfos) {
        }
    }

    public interface IRegisterRDTListener {
        void onCreateExitRDTResp(Camera mCamera, int resultCode);

        void onInitRDTResp(Camera mCamera, int resultCode);

        void onCreateRDTResp(Camera mCamera, int resultCode);

        void onConnectIOTCError(Camera mCamera, int resultCode);

        /**
         * This callback, onDownloadError and onDownloadProgress are the only RDT callbacks without
         * a Camera argument, so a listener shared by cameras cannot tell from them which one
         * finished.
         */
        void onDownloadSuccess(List<FaceInfo> faces);

        void onDownloadError();

        void onDownloadProgress(int progress);

        void onDestroyRDTResp(Camera mCamera, int resultCode);

        void onUploadResp(Camera camera, int resultCode);
    }
    /**
     * No-op adapter for IRegisterRDTListener.
     */
    public static class SimpleIRegisterRDTListener implements IRegisterRDTListener {
        @Override
        public void onCreateExitRDTResp(Camera mCamera, int resultCode) {
        }
        @Override
        public void onInitRDTResp(Camera mCamera, int resultCode) {
        }
        @Override
        public void onCreateRDTResp(Camera mCamera, int resultCode) {
        }
        @Override
        public void onConnectIOTCError(Camera mCamera, int resultCode) {
        }
        @Override
        public void onDownloadSuccess(List<FaceInfo> faces) {
        }
        @Override
        public void onDownloadError() {
        }
        @Override
        public void onDownloadProgress(int progress) {
        }
        @Override
        public void onDestroyRDTResp(Camera mCamera, int resultCode) {
        }
        @Override
        public void onUploadResp(Camera camera, int resultCode) {
        }
    }
}
