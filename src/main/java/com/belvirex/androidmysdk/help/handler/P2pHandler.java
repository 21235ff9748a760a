/*
 * Turns one camera's TUTK callbacks, delivered as Messages, into listener calls. handleMessage
 * first reads the bundle's origin. Connect-origin messages carry a session state and start-origin
 * messages carry a channel state; dealConnectState writes both into the shared MyConnectState
 * singleton and passes it to the connect listeners. Other messages are connection events, audio
 * and intercom results, bit rates or IO-control answers keyed by type, which onIOCtrl parses,
 * mostly as 4-byte little-endian ints. Several set-type answers report the temp value stored in
 * the base handler before the request, not a value from the answer, so that field must be set
 * before sending.
 */
package com.belvirex.androidmysdk.help.handler;

import android.os.Bundle;
import android.os.Message;

import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYConnectErrorEnum;
import com.belvirex.androidmysdk.bean.MYVideoCallStateEnum;
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.bean.PtzPosition;
import com.belvirex.androidmysdk.bean.TUTKConstant;
import com.belvirex.androidmysdk.help.PlayBackHelp;
import com.belvirex.androidmysdk.setting.sdCapacity.SDCapacityResp;
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil;
import com.belvirex.androidmysdk.util.LogUtils;
import com.tutk.IOTC.Packet;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler of one TUTK camera's callbacks (posted by SimpleIRegisterIOTCListener and
 * MediaDataListener): session and channel states become connect states for the player, and
 * each IO-control answer (the request's type + 1) is parsed for the listener waiting on it.
 */
public class P2pHandler extends P2pBaseHandler {
    private static final String TAG = LogUtils.getTAGName("P2pHandler");

    /** 会话状态 (IOTC) */
    public static final int SESSION_CONNECTING = 1;
    /**
     * Also the success code of a channel start in onChannelState.
     */
    public static final int SESSION_CONNECTED = 2;
    public static final int SESSION_DISCONNECTED = 3;
    public static final int SESSION_UNKNOWN_DEVICE = 4;
    public static final int SESSION_WRONG_PASSWORD = 5;
    public static final int SESSION_TIMEOUT = 6;

    /** 设备回复 = 请求 + 1 */
    public static final int RESP_SD_INFO = 66352 + 1;
    public static final int RESP_SD_FORMAT = 66432 + 1;
    public static final int RESP_RECORD_LIST = 66328 + 1;
    public static final int RESP_PLAY_RECORD = 66330 + 1;
    public static final int RESP_PLAY_RECORD_EVENT = 66332 + 1;
    public static final int RESP_ALARM_RECORD_LIST = 327696 + 1;
    public static final int RESP_DETECT_EVENT_LIST = 805306373 + 1;
    public static final int RESP_AUTO_TRACK = 327681 + 1;
    public static final int RESP_LED = 262274 + 1;
    public static final int RESP_MOTION_TYPE = 32788 + 1;
    public static final int RESP_PERSON_AREA = 32792 + 1;
    public static final int RESP_MOTION_AREA = 262266 + 1;
    public static final int RESP_REC_STREAM = 327687 + 1;
    public static final int RESP_PD_SENSITIVITY = 805306387 + 1;
    public static final int RESP_SET_FLIP = 66416 + 1;
    public static final int RESP_GET_FLIP = 66418 + 1;
    public static final int RESP_TIME_ZONE = 5024 + 1;
    public static final int RESP_NEW_TIME_ZONE = 5042 + 1;
    /**
     * Written as the answer type itself, not as request + 1.
     */
    public static final int RESP_PTZ_POSITION = 69634;
    /** 门铃视频通话: 开始 850, 结束 852, 信息 854, 关闭App摄像头 805306444 */
    public static final int RESP_VIDEO_CALL_START = 850 + 1;
    public static final int RESP_VIDEO_CALL_STOP = 852 + 1;
    public static final int RESP_VIDEO_CALL_INFO = 854 + 1;
    public static final int RESP_CLOSE_APP_CAMERA = 805306444 + 1;
    /**
     * Derived from CameraIOCtrlUtil's request types, so they follow any change there.
     */
    public static final int RESP_SET_STREAM = CameraIOCtrlUtil.IOTYPE_SET_STREAM_REQ + 1;
    public static final int RESP_GET_STREAM = CameraIOCtrlUtil.IOTYPE_GET_STREAM_REQ + 1;
    public static final int RESP_SET_VOLUME = CameraIOCtrlUtil.IOTYPE_SET_VOLUME_REQ + 1;
    public static final int RESP_GET_VOLUME = CameraIOCtrlUtil.IOTYPE_GET_VOLUME_REQ + 1;
    public static final int RESP_SET_ZOOM = CameraIOCtrlUtil.IOTYPE_SET_ZOOM_REQ + 1;
    public static final int RESP_GET_ZOOM = CameraIOCtrlUtil.IOTYPE_GET_ZOOM_REQ + 1;
    public static final int RESP_GET_ZOOM_THREE = CameraIOCtrlUtil.IOTYPE_GET_ZOOM_THREE_REQ + 1;
    public static final int RESP_CLEAN_CAMERA = CameraIOCtrlUtil.IOTYPE_CLEAN_CAMERA_REQ + 1;
    public static final int RESP_OVEREXPOSURE = CameraIOCtrlUtil.IOTYPE_GET_OVEREXPOSURE_REQ + 1;
    /** 码率 (帧信息与收流信息都以 0x63 送来) */
    public static final int MSG_BIT_RATE = 0x63;

    /**
     * Read only for the device id in PTZ position answers; if null, the uid sent is empty.
     */
    private final MYCamera mCamera;
    /** 每个通道的连接进度描述 */
    public Map<Integer, String> mConnectDetailMap = new HashMap<>();
    /** 下一个连上的通道是否为第一个 */
    public boolean firstConnectChannel = true;

    public P2pHandler(MYCamera camera) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so this
        // must be built on a thread that has one.
        super();
        mCamera = camera;
    }

    /**
     * PTZ position answer: status, direction, x/y maximum steps and x/y current steps (4-byte
     * little-endian each).
     */
    public static PtzPosition prasePtzPosition(boolean isFlip, byte[] data) {
        // Fewer than six ints (24 bytes) gives status -1 and all zeros, so the listener still gets
        // an answer.
        if (data == null || data.length < 24) {
            return new PtzPosition(isFlip, -1, 0, 0, 0, 0, 0);
        }
        // Six ints at offsets 0, 4, …, 20; e.g. bytes 01 00 00 00 at offset 0 read as status 1.
        return new PtzPosition(isFlip,
                Packet.byteArrayToInt_Little(data, 0),
                Packet.byteArrayToInt_Little(data, 4),
                Packet.byteArrayToInt_Little(data, 8),
                Packet.byteArrayToInt_Little(data, 12),
                Packet.byteArrayToInt_Little(data, 16),
                Packet.byteArrayToInt_Little(data, 20));
    }

    /**
     * Records the new state (or the error, which makes the state failed) and tells both
     * connect listeners. The first channel to go live is marked firstStartConnected.
     */
    public void dealConnectState(MYConnectEnum state, MYConnectErrorEnum error, int channel) {
        // Every P2pHandler writes this same singleton, so listeners see the last state written by
        // any camera.
        MyConnectState s = MyConnectState.INSTANCE;
        // An error wins over a state. If both are null, nothing changes, but the listeners are
        // still called with the current values.
        if (error != null) {
            s.setErrorConnectEnum(error);
            s.setConnectEnum(MYConnectEnum.CONNECT_STATE_FAILED);
        } else if (state != null) {
            s.setConnectEnum(state);
            s.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT);
            // Only the first channel to go live reports true; this class never sets the field back
            // to true.
            if (state == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                s.setFirstStartConnected(firstConnectChannel);
                firstConnectChannel = false;
            }
        }
        // The self listener also gets the channel; the other listener gets only the state.
        if (mConnectListenerSelf != null) {
            mConnectListenerSelf.connectState(s, channel);
        }
        if (mConnectListener != null) {
            mConnectListener.connectState(s);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String origin = bundle.getString(TUTKConstant.ORIGIN);
        // Channel is 0 when the bundle has none.
        int channel = bundle.getInt(TUTKConstant.AV_CHANNEL, 0);
        // The origin decides what msg.what means: for these two origins it is a SESSION_* code,
        // not an IO-control type.
        if (TUTKConstant.ORIGIN_CONNECT.equals(origin)) {
            onSessionState(msg.what);
            return;
        }
        if (TUTKConstant.ORIGIN_START.equals(origin)) {
            onChannelState(channel, msg.what);
            return;
        }
        byte[] data = bundle.getByteArray(TUTKConstant.DATA);
        switch (msg.what) {
            case TUTKConstant.DEVICE_OFF_LINE:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE, channel);
                break;
            case TUTKConstant.CONNECTION_SESSION_CLOSE:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_CONNECT_FAIL, channel);
                break;
            case TUTKConstant.DEVICE_RECEPTION_START_SHOW_TIME:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_START_SHOW_TIME_RECEPTION, channel);
                break;
            case TUTKConstant.START_LISTEN_RET:
                // Cancels the pending audio-start timeout before reporting success, so the timeout
                // cannot fire afterwards.
                if (mAudioStartOvertime != null) removeCallbacks(mAudioStartOvertime);
                if (mMYVoiceMonitorListener != null) mMYVoiceMonitorListener.onSuccess();
                break;
            case TUTKConstant.START_CHANNEL_RET:
                // A missing ret defaults to -1 and counts as failure; 0 or above is success.
                if (mMYIntercomListener != null) mMYIntercomListener.onResult(bundle.getInt("ret", -1) >= 0);
                break;
            case MSG_BIT_RATE:
                if (mBitRateListener != null) mBitRateListener.onResult(channel, bundle.getLong("bitRate"));
                break;
            default:
                // Only messages with a byte payload reach onIOCtrl; an unmatched type without data
                // is ignored.
                if (data != null) {
                    onIOCtrl(msg.what, data);
                }
        }
    }

    private void onSessionState(int code) {
        // SESSION_DISCONNECTED has no case and falls to default, becoming CONNECT_CONNECT_FAIL.
        // Session events always report channel 0.
        switch (code) {
            case SESSION_CONNECTING:
                dealConnectState(MYConnectEnum.CONNECT_STATE_CONNECTING, null, 0);
                break;
            case SESSION_CONNECTED:
                dealConnectState(MYConnectEnum.CONNECT_STATE_SESSIONED, null, 0);
                break;
            case SESSION_UNKNOWN_DEVICE:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE, 0);
                break;
            case SESSION_WRONG_PASSWORD:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD, 0);
                break;
            case SESSION_TIMEOUT:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT, 0);
                break;
            default:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_CONNECT_FAIL, 0);
        }
    }

    private void onChannelState(int channel, int code) {
        // Any code other than SESSION_CONNECTED counts as failure. The map keeps the last text per
        // channel; e.g. code 6 stores "通道连接失败 6".
        if (code == SESSION_CONNECTED) {
            mConnectDetailMap.put(channel, "通道已连接");
            dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, channel);
        } else {
            mConnectDetailMap.put(channel, "通道连接失败 " + code);
            dealConnectState(null, MYConnectErrorEnum.CONNECT_CONNECT_FAIL, channel);
        }
    }

    private static int intAt(byte[] data, int from) {
        // Gives 0 when fewer than 4 bytes remain; e.g. a 4-byte array read at from = 4 gives 0.
        return data.length >= from + 4 ? Packet.byteArrayToInt_Little(data, from) : 0;
    }

    /** 设置类回复: result 0 为成功 */
    private static boolean ok(byte[] data) {
        return intAt(data, 0) == 0;
    }

    private void onIOCtrl(int type, byte[] data) {
        LogUtils.i(TAG, "IOCtrl answer type = " + type + " ,len = " + data.length);
        switch (type) {
            case RESP_SD_INFO:
                // State parsing needs more than 49 bytes. Capacity parsing runs at any length, and
                // a null result is skipped.
                if (mSDStateListener != null && data.length > 49) {
                    mSDStateListener.getState(PlayBackHelp.INSTANCE.parseSDCardState(data));
                }
                if (sdCapacityListener != null) {
                    SDCapacityResp resp = PlayBackHelp.INSTANCE.parseSDCardData(data);
                    if (resp != null) sdCapacityListener.getResultData(resp);
                }
                break;
            case RESP_SD_FORMAT:
                if (sdCardFormatListener != null) sdCardFormatListener.getResultData(intAt(data, 0));
                break;
            case RESP_RECORD_LIST:
                // These cases hand the listener to PlayBackHelp without a null check here,
                // together with the raw bytes and mSearchDataZeroTime.
                PlayBackHelp.INSTANCE.searchPlayBackVideo(data, mSearchDataZeroTime, mMYGetRecordFilesListListener);
                break;
            case RESP_ALARM_RECORD_LIST:
                PlayBackHelp.INSTANCE.handleAlarmRecord(data, mSearchDataZeroTime, mMYGetMoveDetectListListener);
                break;
            case RESP_DETECT_EVENT_LIST:
                PlayBackHelp.INSTANCE.handleDetectEvents(data, mSearchDataZeroTime, false, mSupportEventEnd, mMYGetDetectEventVideoListener);
                break;
            case RESP_PLAY_RECORD:
            case RESP_PLAY_RECORD_EVENT:
                PlayBackHelp.INSTANCE.handlePlaybackCallback(data, mMYPlaybackListener);
                break;
            case RESP_AUTO_TRACK:
                // The answer holds only a result code. On success the temp value stored before the
                // request is reported; a non-zero result gives no callback.
                if (mMYAutoTrackListener != null && ok(data)) mMYAutoTrackListener.getResultData(tempAutoTrack);
                break;
            case RESP_LED:
                if (mMYLedStatusListener != null && ok(data)) mMYLedStatusListener.getResultData(tempLedStatus);
                break;
            case RESP_MOTION_TYPE:
                if (setMotionTypeListener != null && ok(data)) setMotionTypeListener.getResultData(tempMotionType);
                break;
            case RESP_PERSON_AREA:
            case RESP_MOTION_AREA:
                // Person and motion area answers share one listener and one temp value.
                if (setAreaListener != null && ok(data)) setAreaListener.getResultData(tempPeopleAreaValue);
                break;
            case RESP_REC_STREAM:
                if (recStreamListener != null && ok(data)) recStreamListener.getResultData(tempRecStream);
                break;
            case RESP_PD_SENSITIVITY:
                if (setPDSensitivityListener != null && ok(data)) setPDSensitivityListener.getResultData(tempPDSensitivity);
                break;
            case RESP_SET_FLIP:
                // An unknown code becomes CLOSE through flipOf.
                if (mMYFlipMirrorListener != null && ok(data)) mMYFlipMirrorListener.getResultData(flipOf(tempFlipMirrorCode));
                break;
            case RESP_GET_FLIP:
                // The flip code is byte 4, after the 4-byte result, so the answer must be longer
                // than 4 bytes.
                if (mGetMYFlipMirrorListener != null && data.length > 4) mGetMYFlipMirrorListener.getResultData(flipOf(data[4]));
                break;
            case RESP_SET_STREAM:
                // Reports failure as well as success, unlike the set answers above, which stay
                // silent on failure.
                if (mMYSetVideoDefinitionListener != null) mMYSetVideoDefinitionListener.onResult(ok(data));
                break;
            case RESP_GET_STREAM:
                if (mMYGetVideoDefinitionListener != null && data.length > 4) {
                    MYVideoDefinitionEnum definition = definitionOf(data[4]);
                    // An unknown definition code gives no callback.
                    if (definition != null) mMYGetVideoDefinitionListener.getVideoDefinition(definition);
                }
                break;
            case RESP_SET_VOLUME:
                if (mSetVolumeListener != null) {
                    if (ok(data)) mSetVolumeListener.onSetVolumeSuccess();
                    else mSetVolumeListener.onSetVolumeFailure("result " + intAt(data, 0));
                }
                break;
            case RESP_GET_VOLUME:
                // Two ints follow the result, at offsets 4 and 8; each is 0 if the answer is too
                // short to hold it.
                if (mGetVolumeListener != null) mGetVolumeListener.onGetVolumeSuccess(intAt(data, 4), intAt(data, 8));
                break;
            case RESP_SET_ZOOM:
                if (mSetOpticalZoomListener != null) mSetOpticalZoomListener.onSuccess(intAt(data, 0));
                break;
            case RESP_GET_ZOOM:
            case RESP_GET_ZOOM_THREE:
                // Both zoom get answers report the same leading int.
                if (mGetOpticalZoomListener != null) mGetOpticalZoomListener.onSuccess(intAt(data, 0));
                break;
            case RESP_CLEAN_CAMERA:
                if (mOpenWipersListener != null) mOpenWipersListener.onSuccess(ok(data));
                break;
            case RESP_OVEREXPOSURE:
                if (mMYOverexposureListener != null) mMYOverexposureListener.onSuccess(intAt(data, 0));
                break;
            case RESP_TIME_ZONE:
                PlayBackHelp.INSTANCE.handleDeviceTimezone(data);
                break;
            case RESP_NEW_TIME_ZONE:
                PlayBackHelp.INSTANCE.handleNewDeviceTimezone(data, mMYGetTimeZoneListener);
                break;
            case RESP_VIDEO_CALL_START:
                videoCall(MYVideoCallStateEnum.VIDEOCALLSTART_RESP, data);
                break;
            case RESP_VIDEO_CALL_STOP:
                videoCall(MYVideoCallStateEnum.VIDEOCALLSTOP_RESP, data);
                break;
            case RESP_VIDEO_CALL_INFO:
                videoCall(MYVideoCallStateEnum.VIDEOCALLINFO_RESP, data);
                break;
            case RESP_CLOSE_APP_CAMERA:
                videoCall(MYVideoCallStateEnum.CLOSE_APP_CAMERA_RESP, data);
                break;
            case RESP_PTZ_POSITION:
                if (mMYPtzPositionListener != null) {
                    String uid = mCamera == null ? "" : mCamera.getDeviceId();
                    // The channel is always 0 here, and the flip flag is the inherited isPTzFlip.
                    mMYPtzPositionListener.onResult(uid, 0, prasePtzPosition(isPTzFlip, data));
                }
                break;
            default:
                break;
        }
    }

    /** 通话回复: 结果码 (0 成功) */
    private void videoCall(MYVideoCallStateEnum state, byte[] data) {
        // All four call answers share one listener; the state tells them apart and the code is the
        // leading int.
        if (mMYGetVideoCallListener != null) {
            mMYGetVideoCallListener.getState(state, intAt(data, 0));
        }
    }

    private static FlipMirrorEnum flipOf(int code) {
        // Linear search over the enum values. A code no value has falls back to CLOSE, so this
        // never returns null.
        for (FlipMirrorEnum e : FlipMirrorEnum.values()) {
            if (e.getCode() == code) return e;
        }
        return FlipMirrorEnum.CLOSE;
    }

    private static MYVideoDefinitionEnum definitionOf(int code) {
        // Unlike flipOf, this returns null for an unknown code, and the caller checks for it.
        for (MYVideoDefinitionEnum e : MYVideoDefinitionEnum.values()) {
            if (e.getCode() == code) return e;
        }
        return null;
    }
}
