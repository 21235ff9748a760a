/*
 * A single shared object wraps the SDK live service for the app's playback screens. It forwards
 * calls for live view, playback, PTZ, intercom, volume, zoom, definition, recording and snapshots.
 * Results that arrive through SDK listeners are turned into Android Handler messages. Each message
 * carries a fixed numeric what code and named Bundle keys, and the receiving Handler switches on
 * these. initSDK should run first: it stores the context that localModifyPwd's Toast uses and
 * copies the SDK's device domains into BasicConstants.
 */
package com.belvirex.basic.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.bean.PlaybackBean
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYGetVideoCallListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYInitListener
import com.belvirex.androidmysdk.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYLocalModelCallback
import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant
import com.belvirex.basic.util.BasicConstants
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.androidmysdk.network.listener.NetworkChangeListener
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.basic.log.LogUtil

import java.util.ArrayList

/**
 * Callers reach the shared object through PlayHelp.instance, so every caller uses the same
 * mLiveService and mContext.
 */
class PlayHelp {

    /**
     * Log tag used by every LogUtil and Log call in this class.
     */
    private val TAG = "PlayHelp"
    /**
     * Fetched from the factory once, when the object is built. Every method except getFlipMirror
     * sends its work through this service.
     */
    private var mLiveService: MYLiveServiceImpl = LiveServiceFactory.getLiveService()

    /**
     * Stays null until initSDK stores the Application in it.
     */
    private var mContext: Context? = null

    companion object {

        /**
         * The companion holds the instance for the whole process, and the instance holds a
         * Context. The lint warning about a static Context field is suppressed for that reason.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        val instance = PlayHelp()
    }

    /**
     * The context is stored before init runs. The init result is only logged, so callers get no
     * signal of failure. The domain constants below are copied right away, without waiting for
     * init to succeed.
     */
    fun initSDK(application: Application, privateKey: String, sdkLicenseKey: String) {
        mContext = application
        mLiveService.init(application, privateKey, sdkLicenseKey, object :
            MYInitListener {
            override fun onSuccess() {
                Log.i(TAG, "IOTCamera初始化成功")
            }

            override fun onFail(i: Int) {
                Log.e(TAG, "IOTCamera初始化失败 i = $i")
            }
        })
        // The device's own HTTP server in AP mode, at the address the SDK read from its device_lan setting
        BasicConstants.DEVICE_DOMAIN_HOST = DeviceConstant.DEVICE_HOST
        // Copies the SDK's device server domains into the app-wide BasicConstants, so app code
        // that reads BasicConstants reaches the same servers.
        BasicConstants.DEVICE_SERVER_DOMAIN_OLD = DeviceConstant.DEVICE_SERVER_DOMAIN_OLD
        BasicConstants.DEVICE_SERVER_DOMAIN_NEW = DeviceConstant.DEVICE_SERVER_DOMAIN_OLD
        BasicConstants.DEVICE_SERVER_DOMAIN_9898 = DeviceConstant.DEVICE_SERVER_DOMAIN_9898
    }

    /**
     * Forwards both log switches to the SDK, then always puts LogUtils into release mode, whatever
     * enableLog says.
     */
    fun setLogEnable(enableLog: Boolean, enableFileLog: Boolean, folderPath: String) {
        mLiveService.setLogEnable(enableLog, enableFileLog, folderPath)
        LogUtils.setIsRelease(true)
    }

    /**
     * Binds the given monitor views to the device so that startPlay can render into them. The
     * listener may be null.
     */
    fun setTextureView(
        deviceInfo: MYDeviceInfo,
        videoMonitors: List<MYVideoMonitor>,
        monitorListener: MYMonitorListener?
    ) {
        mLiveService.setTextureView(deviceInfo, videoMonitors, monitorListener)
    }

    /**
     * A null deviceInfo is silently ignored: nothing plays and connectListener is never called.
     */
    fun startPlay(deviceInfo: MYDeviceInfo?, optionDefault: MYPlayOption?, connectListener: MYConnectListener?) {
        deviceInfo?.let {
            mLiveService.startPlay(deviceInfo, optionDefault, connectListener)
        }
    }

    /**
     * The card state goes to the handler as message.obj with what 4113, not in a Bundle. The
     * receiver casts obj back to SDCardStatusEnum. If handler is null, the result is only logged.
     */
    fun getSDCardState(deviceInfo: MYDeviceInfo, handler: Handler?) {
        LogUtil.i(TAG, "获取sd卡状态")
        mLiveService.getSDCardStatus(deviceInfo, object : MYSDCardStateListener {
            override fun getState(sdCardStatusEnum: SDCardStatusEnum) {
                LogUtil.i(TAG, "sdCardStatusEnum = $sdCardStatusEnum")
                val message = Message()
                message.what = 4113
                message.obj = sdCardStatusEnum
                handler?.sendMessage(message)
            }
        })
    }

    /**
     * Prepares audio listening for the device. Success is only logged, and no failure path is
     * handled here.
     */
    fun initVoiceMonitor(activity: AppCompatActivity, deviceInfo: MYDeviceInfo) {
        mLiveService.initVoiceMonitor(activity, deviceInfo, object : MYVoiceMonitorListener {
            override fun onSuccess() {
                LogUtil.i(TAG, "监听初始化成功！")
            }
        })
    }
    //停止播放
    fun stopPlay() {
        // Stops the live stream. releasePlay is the separate call that frees playback resources.
        mLiveService.stopPlay()
    }

    fun releasePlay() {
        mLiveService.releasePlay()
    }

    fun stopIntercom(deviceInfo: MYDeviceInfo) {
        mLiveService.stopIntercom(deviceInfo)
    }

    //恢复播放
    fun resumePlay() {
        // Shorthand for resumePlay(true).
        resumePlay(true)
    }

    /**
     * hasRemote defaults to false here, while ptzControl defaults it to true. A stop call that
     * relies on defaults may therefore take a different path than the move it ends. A null device
     * does nothing.
     */
    fun ptzControlStop(deviceInfo: MYDeviceInfo?, hasRemote: Boolean = false, channel: Int = 0) {
        deviceInfo?.let {
            mLiveService.ptzControlStop(it, hasRemote, channel)
        }
    }

    fun getVolume(
        deviceInfo: MYDeviceInfo?,
        handler: Handler?
    ) {
        // The SDK is called even when deviceInfo is null.
        mLiveService.getDeviceVolume(deviceInfo, object : GetVolumeListener {
            override fun onGetVolumeSuccess(speakerVolume: Int, micVolume: Int) {
                if (handler != null) {
                    // Success posts what 4099 with the device's speakerVolume and micVolume.
                    val message = handler.obtainMessage(4099)
                    val bundle = Bundle()
                    bundle.putInt("speakerVolume", speakerVolume)
                    bundle.putInt("micVolume", micVolume)
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }

            // Failures are dropped, so the receiver gets no message at all when the read fails.
            override fun onGetVolumeFailure(msg: String) {

            }
        })
    }

    fun getFlipMirror(deviceInfo: MYDeviceInfo, myFlipMirrorListener: MYFlipMirrorListener) {
        // Goes through the SDK's setting service rather than mLiveService. The result goes
        // straight to the caller's listener, not to a Handler.
        LiveServiceFactory.getSettingService().getFlipMirror(deviceInfo, myFlipMirrorListener)
    }

    fun setVolume(deviceInfo: MYDeviceInfo?, speakerVolume: Int, micVolume: Int, handler: Handler?) {
        mLiveService.setDeviceVolume(deviceInfo, speakerVolume, micVolume, object : SetVolumeListener {
            override fun onSetVolumeSuccess() {
                if (handler != null) {
                    // Posts what 4100 with the requested values echoed back. These are not values
                    // read back from the device.
                    val message = handler.obtainMessage(4100)
                    val bundle = Bundle()
                    bundle.putInt("speakerVolume", speakerVolume)
                    bundle.putInt("micVolume", micVolume)
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }

            // Failures are dropped and no message is sent.
            override fun onSetVolumeFailure(msg: String) {

            }

        })
    }

    fun setNetworkListener(listener: NetworkChangeListener) {
        // Registers one network change listener with the service.
        mLiveService.setNetworkListener(listener)
    }

    fun setVideoCallStart(deviceInfo: MYDeviceInfo?) {
        // The start, stop, listener and info calls below are plain forwards. Any order they need
        // is kept by the service, not here.
        mLiveService.setVideoCallStart(deviceInfo)
    }

    fun setVideoCallStop(deviceInfo: MYDeviceInfo?) {
        mLiveService.setVideoCallStop(deviceInfo)
    }

    fun setVideoCallListener(listener: MYGetVideoCallListener) {
        mLiveService.setVideoCallListener(listener)
    }

    fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, callType: Int, messageId: String) {
        mLiveService.setVideoCallInfo(deviceInfo, userId, callType, messageId)
    }

    fun setSupportPTZRotationInfo(deviceInfo: MYDeviceInfo?, isCameraRotateSupport: Boolean, isHAlphaPTZSupport: Boolean, myPtzPositionListener: MYPtzPositionListener?) {
        // The capability flags and the position listener go to the service as given. Null values
        // pass through too.
        mLiveService.setSupportPTZRotationInfo(deviceInfo, isCameraRotateSupport, isHAlphaPTZSupport, myPtzPositionListener)
    }
    /**
     * Maps an integer code onto the definition enum. For example, a quality equal to
     * AVIOCTRL_QUALITY_SUPER.code selects SUPER. Any code that matches none of the three listed
     * cases falls through to HIGH.
     */
    fun setVideoDefinition(deviceInfo: MYDeviceInfo, quality: Int, handler: Handler?) {
        LogUtil.i(TAG, "quality: $quality")
        val definitionEnum: MYVideoDefinitionEnum = when (quality) {
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
            else -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
        }
        mLiveService.setVideoDefinition(
            deviceInfo,
            definitionEnum,
            object : MYSetVideoDefinitionListener {
                // The message is posted whether result is true or false, so the receiver must read
                // "set_definition" to tell success from failure.
                override fun onResult(result: Boolean) {
                    val message: Message
                    LogUtil.i(TAG, "清晰度设置成功: $result")
                    val bundle = Bundle()
                    bundle.putBoolean("set_definition", result)
                    message = Message()
                    // what 4096 carries the set result. getVideoDefinition uses 4097 for the read
                    // result.
                    message.what = 4096
                    message.data = bundle
                    handler?.sendMessage(message)
                }
            })
    }
    //设置倍数
    fun setOpticalZoom(deviceInfo: MYDeviceInfo?, zoom: Int, handler: Handler?) {
        // The callback's value is ignored. What 4102 echoes the requested zoom. getOpticalZoom, by
        // contrast, sends the value the device reports.
        mLiveService.setOpticalZoom(deviceInfo, zoom) { value ->
            if (handler != null) {
                val message = handler.obtainMessage(4102)
                val bundle = Bundle()
                bundle.putInt("zoom", zoom)
                message.data = bundle
                handler.sendMessage(message)
            }
        }
    }

    fun getOverexposure(deviceInfo: MYDeviceInfo?, listener: MYIntegerResultListener) {
        // The overexposure result goes straight to the caller's listener.
        mLiveService.checkIfOverexposure(deviceInfo, listener)
    }
    fun pausePlay() {
        // Pauses the live stream. resumePlay undoes it.
        mLiveService.pausePlay()
    }

    fun getMoveRecordTimeList(
        deviceInfo: MYDeviceInfo,
        date: String,
        handler: Handler?
    ) {
        // The date string goes to the service unchanged. The list is placed in a Bundle as a
        // parcelable list, so AlarmRecordTimeBean must be Parcelable.
        mLiveService.getMoveRecordTimeList(deviceInfo, date, object : MYGetMoveDetectListListener {

            override fun onGetRecordFilesList(eventType: Int, alarmList: ArrayList<AlarmRecordTimeBean>) {
                LogUtil.i(TAG, "录像标红 = $eventType ,alarmList = " + Gson().toJson(alarmList))
                if (handler != null) {
                    // what 4115 carries the motion markers under "moveDetectEventList". The event
                    // type is under "eventType".
                    val message = handler.obtainMessage(4115)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("moveDetectEventList", alarmList)
                    bundle.putInt("eventType", eventType)
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }
        })
    }

    fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        zeroTime: Long,
        eventType: Int,
        flag: Boolean,
        handler: Handler?
    ) {
        // zeroTime and flag are passed through unchanged. Their meaning is defined by the service.
        LogUtil.d(TAG, "zeroTime = $zeroTime eventType = $eventType")
        mLiveService.getDetectEventsVideoList(deviceInfo, zeroTime, eventType, flag, object : MYGetDetectEventVideoListener {

            override fun onGetDetectEventVideo(detectEvent: Int, alarmList: ArrayList<AlarmRecordTimeBean>) {
                LogUtil.i(TAG, "事件类型 = $detectEvent ,alarmList = " + Gson().toJson(alarmList))
                if (handler != null) {
                    // what 4112 reuses the "eventType" key but stores the list under
                    // "detectEventList". This lets one Handler tell it apart from 4115.
                    val message = handler.obtainMessage(4112)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("detectEventList", alarmList)
                    bundle.putInt("eventType", detectEvent)
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }
        })
    }

    /**
     * open defaults to true, so intercom(device, handler = h) starts talking. Closing needs open =
     * false or stopIntercom.
     */
    fun intercom(deviceInfo: MYDeviceInfo, open: Boolean = true, handler: Handler?) {
        mLiveService.intercom(deviceInfo, open, object : MYIntercomListener {
            override fun onResult(result: Boolean) {
                LogUtil.i(TAG, "对讲开启成功 = $result")
                val bundle = Bundle()
                bundle.putBoolean("intercom_result", result)
                if (handler != null) {
                    val message = Message()
                    // The Bundle is built before the null check, but it is posted under what 4098
                    // only when a handler exists. false results are posted too.
                    message.what = 4098
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }
        })
    }
    //查询录像文件列表
    fun searchPlayBackVideo(deviceInfo: MYDeviceInfo, date: String, handler: Handler?) {
        // Record file search for one date.
        mLiveService.getRecordFilesList(deviceInfo, date, object : MYGetRecordFilesListListener {
            override fun onGetRecordFilesList(playbackBeanList: ArrayList<PlaybackBean>, searchDataZeroTime: Long) {
                if (handler != null) {
                    // what 4105 carries the file list and the searchDataZeroTime the service
                    // returns. Later playback calls take their start times from these.
                    val message = handler.obtainMessage(4105)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("playbackBeanList", playbackBeanList)
                    bundle.putLong("searchDataZeroTime", searchDataZeroTime)
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }
        })
    }

    fun setAppCameraState(deviceInfo: MYDeviceInfo, currentState: Int) {
        // The integer state is passed through with no checks.
        mLiveService.setAppCameraState(deviceInfo, currentState)
    }
    //暂停播放
    fun playBackPause(deviceInfo: MYDeviceInfo, useRemoteSyncChannel: Boolean = false) {
        // useRemoteSyncChannel defaults to false here and in playBackResume, but
        // startPlayBackVideo defaults it to true. Callers that start with the default and pause
        // with the default pass different values.
        mLiveService.recordReplayPause(deviceInfo, useRemoteSyncChannel)
    }

    //录像回放快进
    fun recordReplayFastForward(deviceInfo: MYDeviceInfo, myPlaybackMultipleEnum: MYPlaybackMultipleEnum) {
        // Sets the playback speed multiple on the active replay.
        mLiveService.recordReplayFastForward(deviceInfo, myPlaybackMultipleEnum)
    }
    //开始录像回放
    fun startPlayBackVideo(
        deviceInfo: MYDeviceInfo,
        startTime: Long,
        flag: Boolean,
        useRemoteSyncChannel: Boolean = true,
        playBack: Boolean = false,
        startOnLineTime: Long = 0,
        endOnLineTime: Long = 0,
        handler: Handler?
    ) {
        // startOnLineTime and endOnLineTime default to 0 and are passed on unchanged.
        mLiveService.recordReplayStart(deviceInfo, startTime, flag, useRemoteSyncChannel, playBack, startOnLineTime, endOnLineTime, object : MYPlaybackListener {
            override fun onGetPlaybackResult(command: PlayBackCommandEnum, channel: Int) {
                LogUtil.i(TAG, "command = $command ,channel = $channel")
                val bundle = Bundle()
                bundle.putInt("channel", channel)
                val message = Message()
                // The message under what 4114 carries the command in obj and the channel in the
                // Bundle, so the receiver reads both. The service may call back more than once,
                // and each result posts another message.
                message.what = 4114
                message.obj = command
                message.data = bundle
                handler?.sendMessage(message)
            }
        })
    }


    //开启码率监听
    fun setBitrateListener(deviceInfo: MYDeviceInfo?, handler: Handler?) {
        // Bitrate updates are posted with what 130 through obtainMessage and sendToTarget. Each
        // update from the SDK posts a new message carrying "avChannel" and "bitRate".
        mLiveService.setBitRateListener(deviceInfo) { avChannel, bitRate ->
            if (handler != null) {
                val message = handler.obtainMessage(130)
                if (message != null) {
                    Bundle().also { bundle ->
                        bundle.putInt("avChannel", avChannel)
                        bundle.putLong("bitRate", bitRate)
                        message.data = bundle
                        message.sendToTarget()
                    }
                }
            }
        }
    }

    fun registerCameraTimeListener(cameraTimeListener: MyRegisterCameraTimeListener?) {
        // The listener goes to the service as given, null included.
        mLiveService.setCameraTimeListener(cameraTimeListener)
    }

    /**
     * Returns true only when the service reports MYScreenShotEnum.SUCCESS. A null device or any
     * other result returns false. The capture is synchronous, so the file at path can be used
     * right after a true return.
     */
    fun snapshot(deviceInfo: MYDeviceInfo?, path: String, channel: Int, isNvr: Boolean): Boolean {
        var isSuccessful = false
        deviceInfo?.let {
            val myScreenShot = mLiveService.screenshot(deviceInfo, channel, path, isNvr)
            LogUtil.i(TAG, "myScreenShot = $myScreenShot")
            if (myScreenShot == MYScreenShotEnum.SUCCESS) {
                isSuccessful = true
            }
        }
        return isSuccessful
    }

    fun enableReduceBitrate(deviceInfo: MYDeviceInfo?, enableReduceBitRate: Boolean, listener: MYBitrateReduceListener) {
        // A null device does nothing, and the listener is then never called.
        deviceInfo?.let {
            mLiveService.enableReduceBitrate(deviceInfo, enableReduceBitRate, listener)
        }
    }

    fun openVoiceMonitor(deviceInfo: MYDeviceInfo, isNvr: Boolean = false): Boolean {
        // Returns the service's result unchanged after logging it.
        val isOpen = mLiveService.voiceMonitor(deviceInfo, isNvr)
        LogUtil.i(TAG, "开启监听 = $isOpen")
        return isOpen
    }

    fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, isNvr: Boolean = false): Boolean {
        // Returns whether the service stopped listening, unchanged.
        val isStop: Boolean = mLiveService.stopVoiceMonitor(deviceInfo, isNvr)
        LogUtil.i(TAG, "停止监听 = $isStop")
        return isStop
    }



    fun ptzControl(
        deviceInfo: MYDeviceInfo?,
        ptzControlEnum: MYPtzControlEnum,
        hasRemote: Boolean = true,
        nvrUseRemoteZoom: Boolean = false,
        channel: Int = 0
    ) {
        // Unlike ptzControlStop, a null device is passed on to the service instead of being
        // skipped.
        mLiveService.ptzControl(deviceInfo, ptzControlEnum, hasRemote, nvrUseRemoteZoom, channel)
    }
    fun toLocalModel(localModelCallback: MYLocalModelCallback) {
        // The local model result is delivered only through the given callback.
        mLiveService.localModel(localModelCallback)
    }

    fun localModifyPwd(oldPwd: String, newPwd: String) {
        // On success, a Toast is shown using the context stored by initSDK. Failure is only
        // logged.
        mLiveService.localModifyPwd(oldPwd, newPwd, object : MYLocalModifyPwdCallback {
            override fun onSetPasswordSuccess() {
                Toast.makeText(mContext, "修改成功，连接使用新的密码", Toast.LENGTH_SHORT).show()
                LogUtil.i(TAG, "onSetPasswordSuccess")
            }

            override fun onSetPasswordFail() {
                LogUtil.i(TAG, "onSetPasswordFail")
            }
        })
    }

    fun screenRecord(deviceInfo: MYDeviceInfo, start: Boolean, recordPath: String, channel: Int, screenRecordListener: MYScreenRecordListener?) {
        // The argument order changes: channel moves ahead of recordPath, and start comes after
        // them.
        mLiveService.screenRecord(deviceInfo, channel, recordPath, start, screenRecordListener)
    }

    fun stopRecord(deviceInfo: MYDeviceInfo, channel: Int): Boolean {
        // Returns the service's stop result directly.
        return mLiveService.stopScreenRecord(deviceInfo, channel)
    }

    fun openWipers(deviceInfo: MYDeviceInfo?, channel: Int, handler: Handler?) {
        // value == true turns a null or false result into false under "success", posted with what
        // 4103.
        mLiveService.openWipers(deviceInfo, channel) { value ->
            if (handler != null) {
                val message = handler.obtainMessage(4103)
                val bundle = Bundle()
                bundle.putBoolean("success", value == true)
                message.data = bundle
                handler.sendMessage(message)
            }
        }
    }


    //打开滤镜
    fun openFilter(deviceInfo: MYDeviceInfo, channel: Int) {
        // Applies a fixed filter expression that raises contrast and saturation to 1.2 and leaves
        // brightness at 0. Callers cannot change these values.
        mLiveService.openFilter(deviceInfo, channel, "eq=contrast=1.2:brightness=0:saturation=1.2")
    }

    fun closeFilter(deviceInfo: MYDeviceInfo, channel: Int) {
        // Removes the filter that openFilter set on the same channel.
        mLiveService.closeFilter(deviceInfo, channel)
    }

    fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>) {
        // The map pairs each monitor view with an integer the service assigns it to.
        mLiveService.attachMonitor(videoMonitorMap)
    }

    fun playBackResume(deviceInfo: MYDeviceInfo, useRemoteSyncChannel: Boolean = false) {
        // Resumes a replay paused by playBackPause. Pass the same useRemoteSyncChannel value that
        // was used for the pause.
        mLiveService.recordReplayResume(deviceInfo, useRemoteSyncChannel)
    }

    fun playBackEnd(deviceInfo: MYDeviceInfo) {
        // Ends the replay. After this, startPlayBackVideo must be called again to play.
        mLiveService.recordReplayEnd(deviceInfo)
    }

    fun getOperatorsAndSignals(deviceInfo: MYDeviceInfo?, listener: MYGetOperatorsAndSignalsListener) {
        mLiveService.getOperatorsAndSignals(deviceInfo, listener)
    }

    fun getOpticalZoom(deviceInfo: MYDeviceInfo?, handler: Handler?) {
        // what 4101 carries the zoom the device reports under "zoom". setOpticalZoom reuses the
        // same key for the requested value.
        mLiveService.getOpticalZoom(deviceInfo) { value ->
            if (handler != null) {
                val message = handler.obtainMessage(4101)
                val bundle = Bundle()
                bundle.putInt("zoom", value)
                message.data = bundle
                handler.sendMessage(message)
            }
        }
    }

    fun getVideoDefinition(info: MYDeviceInfo?, handler: Handler?) {
        // A null device returns early, so the handler gets no 4097 message.
        if (info == null) return
        mLiveService.getVideoDefinition(info, object : MYGetVideoDefinitionListener {
            override fun getVideoDefinition(quality: MYVideoDefinitionEnum) {
                Log.i(TAG, "获取清晰度 = " + quality.code)
                val bundle = Bundle()
                // The Bundle holds the enum's integer code, not the enum. The same code can be fed
                // back into setVideoDefinition.
                bundle.putInt("get_definition", quality.code)
                if (handler != null) {
                    val message = Message()
                    message.what = 4097
                    message.data = bundle
                    handler.sendMessage(message)
                }
            }
        })
    }

    /**
     * enable is passed to the service unchanged. The no-argument resumePlay always passes true.
     */
    fun resumePlay(enable: Boolean) {
        mLiveService.resumePlay(enable)
    }
}
