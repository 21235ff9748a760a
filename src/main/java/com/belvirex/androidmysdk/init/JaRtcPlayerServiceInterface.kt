/*
 * Declares the operations of one player session. None of its methods takes a device, so the target
 * must be held by whatever object implements it. Views are bound through the two TextureView
 * setters or attachMonitor, and live play is driven through start, pause, resume, stop and
 * release. Audio, local recording, replay of stored footage, snapshots and device settings make up
 * the rest. Results arrive through listener callbacks or, for a few calls, a Boolean return.
 */
package com.belvirex.androidmysdk.init

import androidx.appcompat.app.AppCompatActivity

import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYSettingListener
import com.belvirex.androidmysdk.listener.MYSettingTimezoneListener
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.jp2p.camera.JaVideoMonitor

interface JaRtcPlayerServiceInterface {

    fun setJaRtcTextureView(monitors : List<JaVideoMonitor>, listener: MYMonitorListener?)
    fun setFourCameraTextureView(monitors : List<JaVideoMonitor>, listener: MYMonitorListener?)
    /**
     * Maps each MYVideoMonitor to an Int, whereas the two setters above take JaVideoMonitor lists
     * plus an optional listener.
     */
    fun attachMonitor(monitors: Map<MYVideoMonitor, Int>)
    fun startPlay(option: MYPlayOption?, listener: MYConnectListener?)
    fun pausePlay()
    /**
     * Unlike pausePlay, resume takes the caller's knowledge of network connectivity as a flag.
     */
    fun resumePlay(mIsNetConnected: Boolean)
    fun stopPlay()
    fun releasePlay()
    /**
     * voiceMonitor and stopVoiceMonitor return a Boolean. initVoiceMonitor needs an
     * AppCompatActivity and a non-null listener.
     */
    fun stopVoiceMonitor(): Boolean
    fun voiceMonitor(): Boolean
    fun cmdStartSpeak(open: Boolean)
    fun initVoiceMonitor(activity: AppCompatActivity, listener: MYVoiceMonitorListener)
    fun intercom(listener: MYIntercomListener? = null)
    fun stopIntercom()
    /**
     * withAudio defaults to true and listener to null, so screenRecord(ch, path) passes withAudio
     * = true. stopScreenRecord takes the same channel.
     */
    fun screenRecord(channel: Int, recordFielPath: String, withAudio: Boolean = true, listener: MYScreenRecordListener? = null)
    fun stopScreenRecord(channel: Int): Boolean
    /**
     * start, key and seq are Long values, and recordTime and local are flags. The replay calls
     * below pause, resume, change speed through MYPlaybackMultipleEnum, or end the replay.
     */
    fun recordReplayStart(start: Long, recordTime: Boolean, local: Boolean, key: Long, seq:Long, listener: MYPlaybackListener?)
    fun recordReplayPause(open: Boolean)
    fun recordReplayResume(open: Boolean)
    fun recordReplayFastForward(multiple: MYPlaybackMultipleEnum)
    fun recordReplayEnd()
    fun screenshot(snapshotData :SnapshotData,autoSaveToAlbum: Boolean,listener: MYScreenshotListener)
    /**
     * The date is a String whose format the signature does not fix, and the listener defaults to
     * null.
     */
    fun getRecordFilesList(date: String,  listener: MYGetRecordFilesListListener? = null)
    fun getOperatorsAndSignals(listener: MYGetOperatorsAndSignalsListener?)
    fun checkDeviceConnection(): Boolean
    fun setCameraTimeListener(listener: MyRegisterCameraTimeListener?)
    fun getSdCardState(listener: MYSDCardStateListener?)
    fun getDeviceTimezone(isFromNet: Boolean, isTimeZone: Boolean, listener: MYSettingTimezoneListener?)
    fun getDetectEventsVideoList(timestamp: Long, endTimestamp: Int, isTimePeriod: Boolean, listener: MYGetDetectEventVideoListener?)
    fun getMoveRecordTimeList(timestamp: String, listener: MYGetMoveDetectListListener?)
    fun setDeviceVolume(currentVolume: Int, volumeType: Int, listener: SetVolumeListener)
    fun getDeviceVolume(listener: GetVolumeListener)
    /**
     * zoom defaults to 1 but comes before the required listener. A Kotlin call that uses the
     * default must therefore name the listener, as in setOpticalZoom(listener = l).
     */
    fun setOpticalZoom(zoom: Int = 1, listener: MYIntegerResultListener)
    fun getOpticalZoom(listener: MYIntegerResultListener)
    fun checkIfOverexposure(listener: MYIntegerResultListener?)
    fun openWipers(enable: Int, listener: MYBooleanResultListener)
    /**
     * openFilter takes a wifiName, while closeFilter needs only the type.
     */
    fun openFilter(type: Int,wifiName:String)
    fun closeFilter(type: Int)
    fun getVideoDefinition(listener: MYGetVideoDefinitionListener)
    /**
     * The listener defaults to null here, whereas getVideoDefinition above requires one.
     */
    fun setVideoDefinition(mDefinition: MYVideoDefinitionEnum,listener: MYSetVideoDefinitionListener? = null)
    fun syncPhoneTime2Device(listener: MYSettingListener?)
    /**
     * Takes the same two flags as the four-camera variant, plus an optional MYPtzPositionListener.
     */
    fun setSupportPTZRotationInfo(isSupportIRC: Boolean, isRotationFlag: Boolean,listener: MYPtzPositionListener?)

}
