/*
 * Keeps, in public mutable fields, the callback listener for each kind of device request together
 * with the value or flag that request carried (the temp fields and booleans), so the code that
 * later handles the device's reply can find whom to notify and what was asked for. Each setter
 * stores a listener and, where one exists, its value in one call so the pair stays in step.
 * Calling a setter again replaces both, and nothing here clears them. Several listeners have no
 * setter and are assigned straight to the public field. No message handling is done in this class
 * itself.
 */
package com.belvirex.androidmysdk.help.handler;

import android.os.Handler;

import com.belvirex.androidmysdk.MYBitRateListener;
import com.belvirex.androidmysdk.listener.ConnectSelfListener;
import com.belvirex.androidmysdk.listener.GetVolumeListener;
import com.belvirex.androidmysdk.listener.MYBooleanResultListener;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener;
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener;
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener;
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener;
import com.belvirex.androidmysdk.listener.MYGetTimeZoneListener;
import com.belvirex.androidmysdk.listener.MYGetVideoCallListener;
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener;
import com.belvirex.androidmysdk.listener.MYIntegerResultListener;
import com.belvirex.androidmysdk.listener.MYIntercomListener;
import com.belvirex.androidmysdk.listener.MYPlaybackListener;
import com.belvirex.androidmysdk.listener.MYPtzPositionListener;
import com.belvirex.androidmysdk.listener.MYSDCardStateListener;
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener;
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener;
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener;
import com.belvirex.androidmysdk.listener.SetVolumeListener;
import com.belvirex.androidmysdk.setting.autoTrack.MYAutoTrackListener;
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener;
import com.belvirex.androidmysdk.setting.ledStatus.MYLedStatusListener;
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener;
import com.belvirex.androidmysdk.setting.motionSensitivity.MYSetPDSensitivityListener;
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener;
import com.belvirex.androidmysdk.setting.recStream.MYRecStreamListener;
import com.belvirex.androidmysdk.setting.sdCapacity.MYSdCapacityListener;
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatListener;
import com.belvirex.androidmysdk.setting.timeZone.MYSetTimeZoneListener;
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiListListener;

/*
 * Base handler holding the listeners and pending values for device callbacks
 */
class P2pBaseHandler extends Handler {
    /**
     * Listener for the device connection state
     */
    public ConnectSelfListener mConnectListenerSelf;
    /**
     * Interface connected to the device
     */
    public MYConnectListener mConnectListener;
    /**
     * Timeout task for starting the audio
     */
    public Runnable mAudioStartOvertime;

    /**
     * Receives the SD card state; set through setSdStateListener with no accompanying value.
     */
    public MYSDCardStateListener mSDStateListener;
    /**
     * Get device volume callback
     */
    public GetVolumeListener mGetVolumeListener;
    /**
     * Set volume callback
     */
    public SetVolumeListener mSetVolumeListener;
    /**
     * Retrieves an interface to the recorded file directory
     */
    public MYGetRecordFilesListListener mMYGetRecordFilesListListener;
    /**
     * The interface is used to get the list of motion detection events
     */
    public MYGetMoveDetectListListener mMYGetMoveDetectListListener;
    /**
     * Callback for the playable address of an event detection video
     */
    public MYGetDetectEventVideoListener mMYGetDetectEventVideoListener;
    /**
     * Voice monitor callback
     */
    public MYVoiceMonitorListener mMYVoiceMonitorListener;
    /**
     * Intercom callback
     */
    public MYIntercomListener mMYIntercomListener;
    /**
     * The SD card format callback
     */
    public MYSdCardFormatListener sdCardFormatListener;
    /**
     * The SD capacity callback
     */
    public MYSdCapacityListener sdCapacityListener;
    /**
     * Callback for getting the flip/mirror state
     */
    public MYFlipMirrorListener mGetMYFlipMirrorListener;
    /**
     * Device time callback
     */
    public MyRegisterCameraTimeListener mMYCameraTimeListener;
    /**
     * Get WiFi list callback
     */
    public MYGetWifiListListener getWifiListListener;
    /**
     * Set up device time zone interface method
     */
    public MYSetTimeZoneListener mMYSetTimeZoneListener;
    /**
     * Video call callback
     */
    public MYGetVideoCallListener mMYGetVideoCallListener;
    /**
     * Set the resolution interface method
     */
    public MYSetVideoDefinitionListener mMYSetVideoDefinitionListener;
    /**
     * Get the resolution of the interface method
     */
    public MYGetVideoDefinitionListener mMYGetVideoDefinitionListener;

    /**
     * Whether the device reports an event's end; stored by setMYGetDetectEventVideoListener
     * alongside the detect-event video listener.
     */
    public boolean mSupportEventEnd;

    /**
     * LED callback; setMYLedStatusListener stores it with tempLedStatus, the pending status code,
     * which stays until a later call overwrites it.
     */
    public MYLedStatusListener mMYLedStatusListener;
    public int tempLedStatus;

    /**
     * Wiper result listener; this class has no setter for it, so it is assigned through the public
     * field.
     */
    public MYBooleanResultListener mOpenWipersListener;

    /**
     * PTZ position listener and its flip flag are set together by setMYPtzPositionListener.
     */
    public MYPtzPositionListener mMYPtzPositionListener;
    public boolean isPTzFlip;

    /**
     * Motion type listener and the requested motion code, paired by setMotionTypeListener.
     */
    public MYSetMotionTypeListener setMotionTypeListener;
    public int tempMotionType;

    /**
     * Sensitivity listener and the requested code, paired by setPDSensitivityListener.
     */
    public MYSetPDSensitivityListener setPDSensitivityListener;
    public int tempPDSensitivity;

    /**
     * Area listener and the area value it was requested with, paired by setAreaListener.
     */
    public MYSetAreaListener setAreaListener;
    public int tempPeopleAreaValue;

    /**
     * Playback and bit-rate listeners have no setter here and are assigned directly.
     */
    public MYPlaybackListener mMYPlaybackListener;

    public MYBitRateListener mBitRateListener;

    /**
     * Three separate integer-result listeners declared in one statement, none with a setter in
     * this class.
     */
    public MYIntegerResultListener mMYOverexposureListener,mSetOpticalZoomListener,mGetOpticalZoomListener;

    //录像流/子码流
    public MYRecStreamListener recStreamListener;
    /**
     * Requested stream code, written only by setRecStreamListener together with recStreamListener.
     */
    public int tempRecStream;

    //获取时区
    public MYGetTimeZoneListener mMYGetTimeZoneListener;
    /**
     * Written by setMYSetTimeZoneListener alongside mMYSetTimeZoneListener, not by anything tied
     * to the get listener declared just above.
     */
    public String tempTimeZoneValue;

    //自动跟踪
    public MYAutoTrackListener mMYAutoTrackListener;
    /**
     * Requested auto-track value, paired with mMYAutoTrackListener by setMYAutoTrackListener.
     */
    public int tempAutoTrack;

    //翻转镜像
    public MYFlipMirrorListener mMYFlipMirrorListener;
    /**
     * Written by setMYFlipMirrorListener, which sets mMYFlipMirrorListener and leaves
     * mGetMYFlipMirrorListener untouched.
     */
    public int tempFlipMirrorCode;
    /**
     * Operators-and-signals listener; no setter here.
     */
    public MYGetOperatorsAndSignalsListener mGetOperatorsAndSignalsListener;

    /**
     * Boxed Long starting at 0L and shared by the record-file and motion-detect list requests:
     * each of the two setters overwrites it with its own searchDataZeroTime, so whichever ran last
     * decides the value.
     */
    public Long mSearchDataZeroTime = 0L;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so an
     * instance must be created on a thread that has one, such as the main thread, or construction
     * throws.
     */
    public P2pBaseHandler() {}

    public void setGetVideoDefinitionListener(MYGetVideoDefinitionListener listener) {
        this.mMYGetVideoDefinitionListener = listener;
    }

    /**
     * Stores the listener and the requested area value in one step so both describe the same
     * request.
     */
    public void setAreaListener(MYSetAreaListener listener, int tempPeopleAreaValue) {
        this.setAreaListener = listener;
        this.tempPeopleAreaValue = tempPeopleAreaValue;
    }

    public void setConnectListener(ConnectSelfListener Listener) {
        this.mConnectListenerSelf = Listener;
    }

    public void setMYConnectListener(MYConnectListener listener) {
        this.mConnectListener = listener;
    }

    public void setVideoDefinitionListener(MYSetVideoDefinitionListener listener) {
        this.mMYSetVideoDefinitionListener = listener;
    }

    public void setSdStateListener(MYSDCardStateListener listener) {
        this.mSDStateListener = listener;
    }

    public void setGetWifiListListener(MYGetWifiListListener listener) {
        this.getWifiListListener = listener;
    }

    /**
     * Also overwrites the shared mSearchDataZeroTime; the long argument is boxed into the Long
     * field.
     */
    public void setMYGetRecordFilesListListener(MYGetRecordFilesListListener listener, long searchDataZeroTime) {
        this.mMYGetRecordFilesListListener = listener;
        this.mSearchDataZeroTime = searchDataZeroTime;
    }

    /**
     * Sets the listener for the motion detection list
     *
     * @param listener The motion detection list listener
     */
    public void setMYGetMoveDetectListListener(MYGetMoveDetectListListener listener, long searchDataZeroTime) {
        // Writes the same time field as setMYGetRecordFilesListListener, so a later call to either
        // replaces the other's value.
        this.mMYGetMoveDetectListListener = listener;
        this.mSearchDataZeroTime = searchDataZeroTime;
    }

    /**
     * Sets the listener for the playable address of an event detection video
     */
    public void setMYGetDetectEventVideoListener(MYGetDetectEventVideoListener listener, boolean isSupportEventEnd) {
        // The support flag is replaced on every call, even when only the listener is meant to
        // change.
        mMYGetDetectEventVideoListener = listener;
        mSupportEventEnd = isSupportEventEnd;
    }

    public void setSdCardFormatListener(MYSdCardFormatListener listener) {
        this.sdCardFormatListener = listener;
    }

    public void setMYSdCapacityListener(MYSdCapacityListener LISTENER) {
        this.sdCapacityListener = LISTENER;
    }

    /**
     * The Runnable is only stored as mAudioStartOvertime; nothing here posts, runs or removes it.
     */
    public void setMYVoiceMonitorListener(MYVoiceMonitorListener listener, Runnable AudioStartRunnable) {
        this.mMYVoiceMonitorListener = listener;
        this.mAudioStartOvertime = AudioStartRunnable;
    }

    public void setMYIntercomListener(MYIntercomListener listener) {
        this.mMYIntercomListener = listener;
    }

    /**
     * Sets mMYFlipMirrorListener, a field separate from mGetMYFlipMirrorListener, and records the
     * requested code.
     */
    public void setMYFlipMirrorListener(MYFlipMirrorListener flipMirrorListener, int code) {
        this.mMYFlipMirrorListener = flipMirrorListener;
        this.tempFlipMirrorCode = code;
    }

    /**
     * Keeps the time zone string being set until the reply arrives; null is stored as given.
     */
    public void setMYSetTimeZoneListener(MYSetTimeZoneListener setTimeZoneListener, String timeZoneValue) {
        this.mMYSetTimeZoneListener = setTimeZoneListener;
        this.tempTimeZoneValue = timeZoneValue;
    }

    public void setMYLedStatusListener(MYLedStatusListener listener, int code) {
        this.mMYLedStatusListener = listener;
        tempLedStatus = code;
    }

    public void setMotionTypeListener(MYSetMotionTypeListener setMotionTypeListener, int motionCode) {
        this.setMotionTypeListener = setMotionTypeListener;
        this.tempMotionType = motionCode;
    }

    public void setPDSensitivityListener(MYSetPDSensitivityListener setPDSensitivityListener, int pdCode) {
        this.setPDSensitivityListener = setPDSensitivityListener;
        this.tempPDSensitivity = pdCode;
    }

    /**
     * Unlike the other paired setters, this one takes the flag before the listener.
     */
    public void setMYPtzPositionListener(boolean isPTZFlip, MYPtzPositionListener positionListener) {
        this.isPTzFlip = isPTZFlip;
        this.mMYPtzPositionListener = positionListener;
    }

    public void setRecStreamListener(MYRecStreamListener recStreamListener, int recStreamCode) {
        this.recStreamListener = recStreamListener;
        this.tempRecStream = recStreamCode;
    }

    public void setMYAutoTrackListener(MYAutoTrackListener autoTrackListener, int tempAutoTrack) {
        this.mMYAutoTrackListener = autoTrackListener;
        this.tempAutoTrack = tempAutoTrack;
    }
}
