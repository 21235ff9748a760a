/*
 * Declares, with no bodies, the camera operations a subclass must supply: connecting and starting
 * channels, sending control messages, audio in both directions with echo cancelling, video display
 * and recording, listener registration and RDT transfer. Every member is abstract and the class
 * has no fields, so all behaviour, threading and call order come from the subclass. The listener
 * parameters use the callback interfaces nested in InterfaceCtrl. Methods address a channel either
 * by a channelIndex or by an avIndex, passed as separate int parameters rather than one shared
 * type.
 */
package com.tutk.IOTC.camera;

import android.content.Context;

public abstract class CameraMethod {

    //init Device
    public abstract void TK_connect(String id, String name, String password);
    /**
     * Overloads the three-argument connect with an extra authkey, so a subclass must implement
     * both forms.
     */
    public abstract void TK_connect(String id, String name, String password, String authkey);
    public abstract void TK_start(int avIndex);
    /**
     * This second start form adds an authType int; TK_changeAuthkey below also takes an auth type
     * and returns a String.
     */
    public abstract void TK_start(int avIndex, int authType);
    public abstract void TK_stop(int avIndex);
    public abstract void TK_disconnect();
    public abstract void TK_setOnDecodeListener(InterfaceCtrl.OnDecodeListener decodeListener);
    public abstract void TK_sendIOCtrlToChannel(int channelIndex, int typeIOCTRL, byte[] data);
    /**
     * Unlike the raw byte[] form above, this sends a key string with an array of values and a type
     * int.
     */
    public abstract void TK_sendJsonIOCtrlToChannel(int channelIndex, String keyStr, String[] values,int type);


    public abstract String TK_changeAuthkey(int authtype);

    public abstract int TK_getAVChannelCount();
    public abstract long TK_getServiceTypeOfChannel(int channelIndex);

     //SessionWatch
    public abstract boolean TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener iotcListener);
    public abstract boolean TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener iotcListener);

    public abstract boolean TK_isSessionConnected();
    public abstract boolean TK_isChannelConnected(int channelIndex);

    //Audio
    public abstract void TK_setAudioPlayTheWay(Context context, int audioTheWay);
    public abstract void TK_setAudioInputCodecId(int avIndex, int codecId);
    public abstract int TK_getAudioInputCodecId(int avIndex);
    public abstract int TK_getAudioOutputCodecId(int avIndex);
    public abstract void TK_startSoundToPhone(int avIndex, boolean encode);
    public abstract void TK_stopSoundToPhone(int avIndex);
    public abstract void TK_startSoundToDevice(int channelIndex, boolean encode);
    /**
     * Overload of the two-argument form with an extra audioMode int.
     */
    public abstract void TK_startSoundToDevice(int channelIndex, boolean encode, int audioMode);
    public abstract void TK_stopSoundToDevice(int channelIndex);
    public abstract  void TK_startRecvAudio(int channelIndex);
    public abstract  void TK_stopRecvAudio(int channelIndex);
    public abstract  void TK_setAudioSpeakFormats(int avIndex, int samplingRate, int databit, int channelMode, int audioType);
    public abstract void TK_startRecvFrame(int channelIndex, boolean decode);
    public abstract void TK_stopRecvFrame(int channelIndex);
    public abstract void TK_playAECAudio(int avIndex, byte[] pcmDada, int pcmDadaLen, boolean isSend);
    public abstract void TK_sendAecAudio(int avIndex, byte[] pcmDada, int pcmDadaLen, boolean isUseDefaultVolume);
    /**
     * minBuffer is an int while maxBuffer and timeThreshold are long.
     */
    public abstract void TK_setDecodeDelayTime(int minBuffer, long maxBuffer, long timeThreshold);
    public abstract void TK_registerAudioListener(InterfaceCtrl.OnAudioListener audioListener);
    public abstract void TK_startAcousticEchoCanceler();
    public abstract void TK_stopAcousticEchoCanceler();
    public abstract void TK_setAcousticEchoCancelerDelaySize(int FarEndDelay, int Delay);
    public abstract void TK_unregisterAudioListener();

    //Video
    public abstract int TK_getVideoCodecId(int channelIndex);
    public abstract boolean TK_setSnapshotByCurrentBitmap(int channelIndex, String deviceUid, long type);
    /**
     * Four start-show forms exist: two plain overloads, plus YUV and RGB variants whose names pair
     * with TK_registerYuvListener and TK_registerRgbListener below.
     */
    public abstract void TK_startShow(int channelIndex, boolean enableAudio, boolean onlyKeyFrame);
    public abstract void TK_startShow(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile);
    public abstract void TK_startShowWithYUV(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile);
    public abstract void TK_startShowWithRGB(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile);
    public abstract void TK_stopShow(int channelIndex);
    /**
     * The no-argument form takes no channel, unlike the overload above.
     */
    public abstract void TK_stopShow();
    /**
     * Both recording starts take the same parameters: a file path, a boolean, a channel index and
     * a timeout in milliseconds.
     */
    public abstract boolean TK_startRecordingWithoutAudio(String filePath, boolean isOw, int channelIndex, long timeoutMs);
    public abstract boolean TK_startRecordingForChannel(String filePath, boolean isOw, int channelIndex, long timeoutMs);
    public abstract boolean TK_stopRecording(int overWidth);
    public abstract  void TK_startAVFilter(int avIndex, String deviceId, boolean writeFile);

    //deviceRigster
    public abstract void TK_registerFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener frameInfoListener);
    public abstract void TK_unRegisterFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener mIUnRegisterFrameInfoListener);

    public abstract boolean TK_registerRDTListener(InterfaceCtrl.IRegisterRDTListener rdtListener);
    public abstract boolean TK_unRegisterRDTListener(InterfaceCtrl.IRegisterRDTListener rdtListener);

    public abstract boolean TK_registerVideoDataListener(InterfaceCtrl.IRegisterVideoDataListener iRegisterVideoDataListener);
    public abstract boolean TK_unregisterVideoDataListener(InterfaceCtrl.IRegisterVideoDataListener mIRegisterVideoDataListener);

    public abstract boolean TK_registerYuvListener(InterfaceCtrl.OnDecoderYuvListener onPlayerMonitorYUVListener);
    public abstract boolean TK_unRegisterYuvListener(InterfaceCtrl.OnDecoderYuvListener onPlayerMonitorYUVListener);

    public abstract boolean TK_registerRgbListener(InterfaceCtrl.OnDecoderRgbListener onPlayerMonitorRgbListener);
    public abstract boolean TK_unRegisterRgbListener(InterfaceCtrl.OnDecoderRgbListener onPlayerMonitorRgbListener);

    //RDT
    public abstract void TK_createRDT(int channelIndex);
    public abstract void TK_destroyRDT();
    public abstract void TK_initRDT();
    public abstract void TK_connectRDT(int channelIndex);
    public abstract void TK_createExitRDT();
    public abstract void TK_exitRDT();
    public abstract void TK_readRDT(String id);
    public abstract void TK_writeRDT(byte[] data);
    /**
     * Takes a target file path and an int timeout.
     */
    public abstract void TK_downloadData(String filePath, int iotTimeout);

    public abstract int TK_getFreeChannelCommand();

    /**
     * Takes a String named for a callback and an int codeId.
     */
    public abstract void TK_setDtls(String tlsInfoCallback,int codeId);
}
