// A stand-in for the TUTK Kalay SDK's Camera (native IOTC/AV client): sessions, AV channels and
// IO-control commands go to the camera stand-in on this machine (standin.device.TutkDevice).
package com.tutk.IOTC;

import android.content.Context;
import android.media.AudioRecord;

import com.tutk.IOTC.camera.CameraMethod;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.libSLC.AcousticEchoCanceler;
import com.tutk.utils.TK_Listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.device.TutkDevice;

public class Camera extends CameraMethod {

    public static final int CONNECTION_STATE_NONE = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    /** Error the SDK gives for a licence key it cannot verify. */
    public static final int IOTC_ER_INVALID_LICENSE = -10000;

    public enum RenderType {
        OUTPUT_NULL(0), OUTPUT_YUV(1), OUTPUT_RGB_8888(2), OUTPUT_RGB_565(3);

        private final int value;

        RenderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LogOutputMode {File, Console, Both}

    private static volatile boolean sInitialized;

    private final Object waitLock = new Object();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<InterfaceCtrl.IRegisterIOTCListener> iotcListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IRegisterVideoDataListener> videoDataListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.OnDecoderYuvListener> yuvListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.OnDecoderRgbListener> rgbListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IRegisterFrameInfoListener> frameInfoListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IRegisterRDTListener> rdtListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.MediaDataListener> mediaDataListeners = new CopyOnWriteArrayList<>();
    final List<VideoMonitor> monitors = new CopyOnWriteArrayList<>();
    private InterfaceCtrl.OnDecodeListener decodeListener;
    private InterfaceCtrl.OnAudioListener audioListener;
    private AcousticEchoCanceler echoCanceler;
    private boolean echoCancelEnabled;

    private String devUID;
    private String name;
    private String password;
    private int sessionId = -1;
    private final boolean[] channels = new boolean[8];
    private final boolean[] showing = new boolean[8];
    /** The number of the last stream started on each channel (a restart ends the one before). */
    private final int[] streams = new int[8];
    /** When each channel's stream last started (it goes on until the app stops it or the session closes). */
    private final long[] liveSince = new long[8];
    /** The number of the last frame each channel sent (drawn into its picture). */
    private final long[] frameNumbers = new long[8];
    /** When the live streams of this process were last ended (endLiveStreams). */
    private static volatile long liveStreamsEnded;

    /** Ends every live stream, as the app's process ends on a phone (the end of a test). */
    public static void endLiveStreams() {
        liveStreamsEnded = System.currentTimeMillis();
    }
    /** Times the frames of the streams (a daemon thread: it ends with the process). */
    private static final java.util.concurrent.ScheduledExecutorService STREAMS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "camera-streams");
        t.setDaemon(true);
        return t;
    });
    private boolean soundToPhoneMute;
    /** The recording under way on each channel: its file, and the frames received since it began. */
    private final String[] recordingPaths = new String[8];
    private final java.io.ByteArrayOutputStream[] recordings = new java.io.ByteArrayOutputStream[8];

    public Camera() {
    }

    /* ---------- SDK ---------- */

    /**
     * The licence check of the SDK: the stand-in can verify no licence key, so every key is
     * refused with IOTC_ER_INVALID_LICENSE.
     */
    public static void TK_initIOTCWithLicenseKey(Context context, String privateKey, String licenseKey, TK_Listener listener) {
        sInitialized = true;
        if (listener != null) {
            listener.doInBackground();
            listener.failure(IOTC_ER_INVALID_LICENSE);
        }
    }

    /**
     * Logging is not set up here: all four arguments are ignored and nothing is written, unlike
     * the SDK, whose call turns its own log output on or off.
     */
    public static void TK_setLogEnable(boolean enable, String path, LogLevel level, LogOutputMode mode) {
    }

    /**
     * The timeout is ignored in this stub: the list comes from TutkDevice.lanSearch at once,
     * whereas the SDK's search listens on the local network for up to that many milliseconds.
     */
    public static st_LanSearchInfo[] TK_LanSearch(int timeoutMs) {
        return TutkDevice.lanSearch();
    }

    public static void TK_setSoundToDeviceCaptureSource(int source, float gain, boolean giveCallback) {
    }

    public static void TK_setSoundToPhonePlaySource(int streamType, float volume, boolean giveCallback) {
    }

    /* ---------- session ---------- */

    public String getDevUID() {
        return devUID;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getSessionId() {
        return sessionId;
    }

    /** How the session runs: 0 P2P, 1 relay, 2 LAN (the stand-in device is on this machine). */
    public int getSessionMode() {
        return sessionId >= 0 ? 2 : -1;
    }

    public Object getWaitLock() {
        return waitLock;
    }

    @Override
    public void TK_connect(String id, String name, String password) {
        TK_connect(id, name, password, null, TUTKRegion.REGION_CN, false);
    }

    @Override
    public void TK_connect(String id, String name, String password, String authkey) {
        TK_connect(id, name, password, authkey, TUTKRegion.REGION_CN, false);
    }

    public void TK_connect(String id, String name, String password, String authkey, TUTKRegion region) {
        TK_connect(id, name, password, authkey, region, false);
    }

    /** Opens a session with the device; the listeners hear connecting, then the result. */
    public void TK_connect(String id, String name, String password, String authkey, TUTKRegion region, boolean security) {
        // The authkey, region and security arguments are ignored here, so only the UID and
        // password reach TutkDevice.connect; the SDK uses them in setting up the session.
        this.devUID = id;
        this.name = name;
        this.password = password;
        worker.execute(() -> {
            sessionInfo(CONNECTION_STATE_CONNECTING);
            int state = TutkDevice.connect(id, password);
            if (state == CONNECTION_STATE_CONNECTED) {
                sessionId = TutkDevice.sessionOf(id);
            }
            sessionInfo(state);
        });
    }

    private void sessionInfo(int state) {
        for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
            l.receiveSessionInfo(this, state);
        }
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    @Override
    public void TK_start(int avIndex) {
        TK_start(avIndex, 0, false);
    }

    @Override
    public void TK_start(int avIndex, int authType) {
        TK_start(avIndex, authType, false);
    }

    /** Starts an AV channel once the session stands (a channel already started: nothing new to report). */
    public void TK_start(int avIndex, int authType, boolean resend) {
        worker.execute(() -> {
            if (sessionId >= 0 && avIndex >= 0 && avIndex < channels.length && channels[avIndex]) {
                return;
            }
            int state = sessionId >= 0 ? CONNECTION_STATE_CONNECTED : CONNECTION_STATE_CONNECT_FAILED;
            if (avIndex >= 0 && avIndex < channels.length) {
                channels[avIndex] = state == CONNECTION_STATE_CONNECTED;
            }
            for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                l.receiveChannelInfo(this, avIndex, state);
            }
        });
    }

    @Override
    public void TK_stop(int avIndex) {
        if (avIndex >= 0 && avIndex < channels.length) {
            channels[avIndex] = false;
            showing[avIndex] = false;
        }
    }

    @Override
    public void TK_disconnect() {
        for (int i = 0; i < channels.length; i++) {
            channels[i] = false;
            showing[i] = false;
        }
        if (devUID != null) {
            TutkDevice.disconnect(devUID);
        }
        sessionId = -1;
    }

    @Override
    public boolean TK_isSessionConnected() {
        return sessionId >= 0;
    }

    @Override
    public boolean TK_isChannelConnected(int channelIndex) {
        return channelIndex >= 0 && channelIndex < channels.length && channels[channelIndex];
    }

    @Override
    public int TK_getAVChannelCount() {
        int n = 0;
        for (boolean c : channels) {
            if (c) n++;
        }
        return n;
    }

    /** Service type bits: 0 means the function is there (all functions here). */
    @Override
    public long TK_getServiceTypeOfChannel(int channelIndex) {
        return 0L;
    }

    @Override
    public String TK_changeAuthkey(int authtype) {
        return "";
    }

    @Override
    public int TK_getFreeChannelCommand() {
        return 1;
    }

    @Override
    public void TK_setDtls(String tlsInfoCallback, int codeId) {
    }

    /* ---------- IO control ---------- */

    /** Sends a command to the device; its answer comes back through receiveIOCtrlData. */
    @Override
    public void TK_sendIOCtrlToChannel(int channelIndex, int typeIOCTRL, byte[] data) {
        final String uid = devUID;
        worker.execute(() -> {
            if (sessionId < 0) {
                for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                    l.receiveIOCtrlTimeout(this, channelIndex, typeIOCTRL, data);
                }
                return;
            }
            for (TutkDevice.Answer answer : TutkDevice.ioctrl(uid, channelIndex, typeIOCTRL, data)) {
                for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                    l.receiveIOCtrlData(this, channelIndex, answer.type, answer.data);
                }
            }
        });
    }

    @Override
    public void TK_sendJsonIOCtrlToChannel(int channelIndex, String keyStr, String[] values, int type) {
        worker.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                l.receiveJsonIOCtrlData(this, channelIndex, keyStr, values, type, 0);
            }
        });
    }

    public void TK_removeAllCmd() {
    }

    /* ---------- listeners ---------- */

    @Override
    public boolean TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener l) {
        return l != null && !iotcListeners.contains(l) && iotcListeners.add(l);
    }

    @Override
    public boolean TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener l) {
        return iotcListeners.remove(l);
    }

    public List<InterfaceCtrl.IRegisterIOTCListener> getIOTCListeners() {
        return iotcListeners;
    }

    @Override
    public boolean TK_registerVideoDataListener(InterfaceCtrl.IRegisterVideoDataListener l) {
        return l != null && videoDataListeners.add(l);
    }

    @Override
    public boolean TK_unregisterVideoDataListener(InterfaceCtrl.IRegisterVideoDataListener l) {
        return videoDataListeners.remove(l);
    }

    public List<InterfaceCtrl.IRegisterVideoDataListener> getVideoDataListeners() {
        return videoDataListeners;
    }

    @Override
    public boolean TK_registerYuvListener(InterfaceCtrl.OnDecoderYuvListener l) {
        return l != null && yuvListeners.add(l);
    }

    @Override
    public boolean TK_unRegisterYuvListener(InterfaceCtrl.OnDecoderYuvListener l) {
        return yuvListeners.remove(l);
    }

    public List<InterfaceCtrl.OnDecoderYuvListener> getDecoderYuvListeners() {
        return yuvListeners;
    }

    @Override
    public boolean TK_registerRgbListener(InterfaceCtrl.OnDecoderRgbListener l) {
        return l != null && rgbListeners.add(l);
    }

    @Override
    public boolean TK_unRegisterRgbListener(InterfaceCtrl.OnDecoderRgbListener l) {
        return rgbListeners.remove(l);
    }

    public List<InterfaceCtrl.OnDecoderRgbListener> getDecoderRgbListeners() {
        return rgbListeners;
    }

    @Override
    public void TK_registerFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener l) {
        if (l != null) frameInfoListeners.add(l);
    }

    @Override
    public void TK_unRegisterFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener l) {
        frameInfoListeners.remove(l);
    }

    @Override
    public boolean TK_registerRDTListener(InterfaceCtrl.IRegisterRDTListener l) {
        return l != null && rdtListeners.add(l);
    }

    @Override
    public boolean TK_unRegisterRDTListener(InterfaceCtrl.IRegisterRDTListener l) {
        return rdtListeners.remove(l);
    }

    public void TK_registerMediaDataListener(InterfaceCtrl.MediaDataListener l) {
        if (l != null && !mediaDataListeners.contains(l)) mediaDataListeners.add(l);
    }

    /** Removes the listener given (null: none; the others stay registered). */
    public void TK_unregisterMediaDataListener(InterfaceCtrl.MediaDataListener l) {
        mediaDataListeners.remove(l);
    }

    @Override
    public void TK_setOnDecodeListener(InterfaceCtrl.OnDecodeListener l) {
        decodeListener = l;
    }

    public InterfaceCtrl.OnDecodeListener getDecodeListener() {
        return decodeListener;
    }

    @Override
    public void TK_registerAudioListener(InterfaceCtrl.OnAudioListener l) {
        audioListener = l;
    }

    @Override
    public void TK_unregisterAudioListener() {
        audioListener = null;
    }

    /* ---------- video ---------- */

    @Override
    public void TK_startShow(int channelIndex, boolean enableAudio, boolean onlyKeyFrame) {
        TK_startShow(channelIndex, enableAudio, onlyKeyFrame, false);
    }

    /**
     * Starts the stream of a channel: the device sends a small key frame of its picture (numbered)
     * every 200 ms, each reaching the frame, decode and media listeners, the attached monitors and
     * a recording under way; while it plays a recording back, the frames carry the recording's
     * time (none while paused). The stream ends when the channel stops showing, the session
     * closes, a restart replaces it or the app's process ends (endLiveStreams). The second
     * argument sends the device the live start command (live: true, a playback's stream: false),
     * which ends a playback it held on the channel.
     */
    @Override
    public void TK_startShow(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile) {
        worker.execute(() -> {
            if (!TK_isChannelConnected(channelIndex)) {
                return;
            }
            if (enableAudio) {
                TutkDevice.liveStart(devUID, channelIndex);
            }
            showing[channelIndex] = true;
            liveSince[channelIndex] = System.currentTimeMillis();
            sendFrame(channelIndex, enableAudio, ++streams[channelIndex], true);
        });
    }

    /**
     * One frame of a stream (if send), and the next in 200 ms while the stream stays open (a
     * paused playback sends none).
     */
    private void sendFrame(int channelIndex, boolean enableAudio, int stream, boolean send) {
        if (!showing[channelIndex] || streams[channelIndex] != stream || !TK_isChannelConnected(channelIndex)) {
            return;
        }
        if (liveSince[channelIndex] > liveStreamsEnded) {
            STREAMS.schedule(() -> {
                try {
                    worker.execute(() -> sendFrame(channelIndex, enableAudio, stream, !TutkDevice.hasPlayback(devUID) || TutkDevice.isPlayingBack(devUID)));
                } catch (java.util.concurrent.RejectedExecutionException closed) {
                    // the camera was released
                }
            }, 200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (!send) {
            return;
        }
        AVFrame frame = TutkDevice.frame(devUID, ++frameNumbers[channelIndex]);
        java.io.ByteArrayOutputStream recording = recordings[channelIndex];
        if (recording != null) {
            recording.write(frame.getFrameData(), 0, frame.getFrmSize());
        }
        for (InterfaceCtrl.MediaDataListener l : mediaDataListeners) {
            l.onVideoRecvFrame(this, channelIndex, frame);
            l.onVideoRecvInfo(this, channelIndex, frame.getFrmSize(), 15, AVFrame.BLANK_WIDTH, AVFrame.BLANK_HEIGHT, 1);
        }
        // a key frame (1) and its head, which carries the frame's time
        for (InterfaceCtrl.IRegisterFrameInfoListener l : frameInfoListeners) {
            l.frameDataInfo(1, frame.frameHead);
        }
        for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
            l.receiveFrameInfo(this, channelIndex, frame.getFrmSize() * 8L, 15, 1, 1, 0);
            l.receiveFrameData(this, channelIndex, 1, frame.getFrmSize(), true);
        }
        for (InterfaceCtrl.IRegisterVideoDataListener l : videoDataListeners) {
            l.onRecvVideoFrame(this, channelIndex, frame.getFrmSize(), 0L, true, new byte[0]);
        }
        if (decodeListener != null) {
            decodeListener.onDecodeResult(this, channelIndex, 1, 0L, true, false, !enableAudio, true);
        }
        for (VideoMonitor m : monitors) {
            m.onFrame(this, channelIndex, stream, frame);
        }
    }

    /** timeoutMs: how long to wait for the first frame after coming back from the background. */
    public void TK_startShow(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile, int timeoutMs) {
        TK_startShow(channelIndex, enableAudio, onlyKeyFrame, isMobile);
    }

    @Override
    public void TK_startShowWithYUV(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile) {
        TK_startShow(channelIndex, enableAudio, onlyKeyFrame, isMobile);
    }

    @Override
    public void TK_startShowWithRGB(int channelIndex, boolean enableAudio, boolean onlyKeyFrame, boolean isMobile) {
        TK_startShow(channelIndex, enableAudio, onlyKeyFrame, isMobile);
    }

    @Override
    public void TK_stopShow(int channelIndex) {
        if (channelIndex >= 0 && channelIndex < showing.length) showing[channelIndex] = false;
    }

    @Override
    public void TK_stopShow() {
        for (int i = 0; i < showing.length; i++) showing[i] = false;
    }

    public boolean isShowing(int channelIndex) {
        return channelIndex >= 0 && channelIndex < showing.length && showing[channelIndex];
    }

    @Override
    public void TK_startRecvFrame(int channelIndex, boolean decode) {
        TK_startShow(channelIndex, false, false, false);
    }

    @Override
    public void TK_stopRecvFrame(int channelIndex) {
        TK_stopShow(channelIndex);
    }

    @Override
    public int TK_getVideoCodecId(int channelIndex) {
        // Always H.264 in this stub, whatever the channel sends; the SDK reports the codec of the
        // stream it actually receives.
        return AVFrame.MEDIA_CODEC_VIDEO_H264;
    }

    public void TK_setVideoRotation(int channelIndex, int rotation) {
    }

    @Override
    public void TK_setDecodeDelayTime(int minBuffer, long maxBuffer, long timeThreshold) {
    }

    @Override
    public void TK_startAVFilter(int avIndex, String deviceId, boolean writeFile) {
    }

    /** Writes the last picture a monitor of the channel showed as a PNG (none shown yet: false). */
    @Override
    public boolean TK_setSnapshotByCurrentBitmap(int channelIndex, String path, long type) {
        for (VideoMonitor m : monitors) {
            AVFrame shown = m.getChannel() == channelIndex ? m.getShownFrame() : null;
            if (shown != null) {
                return TutkDevice.writeSnapshot(path, shown);
            }
        }
        return false;
    }

    public boolean TK_setSnapshotByCurrentBitmap(int channelIndex, String path, long waitUs, android.graphics.Bitmap.CompressFormat format) {
        return TK_setSnapshotByCurrentBitmap(channelIndex, path, waitUs);
    }

    /* ---------- recording ---------- */

    @Override
    public boolean TK_startRecordingWithoutAudio(String filePath, boolean isOw, int channelIndex, long timeoutMs) {
        return TK_startRecordingForChannel(filePath, isOw, channelIndex, timeoutMs);
    }

    @Override
    public boolean TK_startRecordingForChannel(String filePath, boolean isOw, int channelIndex, long timeoutMs) {
        if (!TK_isChannelConnected(channelIndex) || recordingPaths[channelIndex] != null) {
            return false;
        }
        recordings[channelIndex] = new java.io.ByteArrayOutputStream();
        recordingPaths[channelIndex] = filePath;
        return true;
    }

    /**
     * Closes the recording of the channel (the app passes the channel): the file holds the frames
     * received while it ran, one picture after another.
     */
    @Override
    public boolean TK_stopRecording(int channelIndex) {
        if (recordingPaths[channelIndex] == null) {
            return false;
        }
        String path = recordingPaths[channelIndex];
        java.io.ByteArrayOutputStream recording = recordings[channelIndex];
        recordings[channelIndex] = null;
        recordingPaths[channelIndex] = null;
        return TutkDevice.writeRecording(path, recording.toByteArray());
    }

    public LocalRecording getLocalRecording(int channel) {
        return null;
    }

    /* ---------- audio ---------- */

    @Override
    public void TK_setAudioPlayTheWay(Context context, int audioTheWay) {
    }

    @Override
    public void TK_setAudioInputCodecId(int avIndex, int codecId) {
    }

    @Override
    public int TK_getAudioInputCodecId(int avIndex) {
        return AVFrame.MEDIA_CODEC_AUDIO_G711A;
    }

    @Override
    public int TK_getAudioOutputCodecId(int avIndex) {
        return AVFrame.MEDIA_CODEC_AUDIO_G711A;
    }

    /** Listening: the device's audio channel answers started (0). */
    @Override
    public void TK_startSoundToPhone(int avIndex, boolean encode) {
        worker.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                l.retStartListen(this, TK_isChannelConnected(avIndex) ? 0 : -1, true);
            }
        });
    }

    @Override
    public void TK_stopSoundToPhone(int avIndex) {
    }

    public void TK_setSoundToPhoneMute(int avIndex, boolean mute) {
        soundToPhoneMute = mute;
    }

    public void TK_startSoundToDevice(int channelIndex) {
        TK_startSoundToDevice(channelIndex, true, 0);
    }

    @Override
    public void TK_startSoundToDevice(int channelIndex, boolean encode) {
        TK_startSoundToDevice(channelIndex, encode, 0);
    }

    /** Talking: the device opens its speaker channel and answers through retStartChannel. */
    @Override
    public void TK_startSoundToDevice(int channelIndex, boolean encode, int audioMode) {
        worker.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : iotcListeners) {
                l.retStartChannel(this, channelIndex, TK_isChannelConnected(channelIndex) ? 0 : -1);
            }
        });
    }

    @Override
    public void TK_stopSoundToDevice(int channelIndex) {
    }

    @Override
    public void TK_startRecvAudio(int channelIndex) {
    }

    @Override
    public void TK_stopRecvAudio(int channelIndex) {
    }

    @Override
    public void TK_setAudioSpeakFormats(int avIndex, int samplingRate, int databit, int channelMode, int audioType) {
    }

    @Override
    public void TK_playAECAudio(int avIndex, byte[] pcmDada, int pcmDadaLen, boolean isSend) {
    }

    @Override
    public void TK_sendAecAudio(int avIndex, byte[] pcmDada, int pcmDadaLen, boolean isUseDefaultVolume) {
        if (audioListener != null) {
            audioListener.didSendAudioOutput(pcmDada, pcmDadaLen, 0, 0);
        }
    }

    @Override
    public void TK_startAcousticEchoCanceler() {
        echoCancelEnabled = true;
    }

    @Override
    public void TK_stopAcousticEchoCanceler() {
        echoCancelEnabled = false;
    }

    @Override
    public void TK_setAcousticEchoCancelerDelaySize(int farEndDelay, int delay) {
    }

    public boolean isEchoCancelEnabled() {
        return echoCancelEnabled;
    }

    public AcousticEchoCanceler getEchoCanceler() {
        return echoCanceler;
    }

    public void setEchoCanceler(AcousticEchoCanceler canceler) {
        echoCanceler = canceler;
    }

    public AudioRecord getAudioRecord() {
        return null;
    }

    /* ---------- RDT (face files) ---------- */

    @Override
    public void TK_createRDT(int channelIndex) {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) l.onCreateRDTResp(this, 0);
    }

    @Override
    public void TK_destroyRDT() {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) l.onDestroyRDTResp(this, 0);
    }

    @Override
    public void TK_initRDT() {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) l.onInitRDTResp(this, 0);
    }

    @Override
    public void TK_connectRDT(int channelIndex) {
    }

    @Override
    public void TK_createExitRDT() {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) l.onCreateExitRDTResp(this, 0);
    }

    @Override
    public void TK_exitRDT() {
    }

    @Override
    public void TK_readRDT(String id) {
    }

    @Override
    public void TK_writeRDT(byte[] data) {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) l.onUploadResp(this, 0);
    }

    /** The device holds no face files: the download ends with an empty list. */
    @Override
    public void TK_downloadData(String filePath, int iotTimeout) {
        for (InterfaceCtrl.IRegisterRDTListener l : rdtListeners) {
            l.onDownloadProgress(100);
            l.onDownloadSuccess(Collections.emptyList());
        }
    }

    /* ---------- monitors ---------- */

    void attachMonitor(VideoMonitor monitor) {
        if (!monitors.contains(monitor)) monitors.add(monitor);
    }

    void detachMonitor(VideoMonitor monitor) {
        monitors.remove(monitor);
    }

    /** The number of the channel's current stream (a monitor reports ready once a stream). */
    int streamOf(int channelIndex) {
        return streams[channelIndex];
    }

    public List<VideoMonitor> getVideoMonitorList() {
        return new ArrayList<>(monitors);
    }
}
