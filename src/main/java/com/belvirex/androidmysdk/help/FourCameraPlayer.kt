/*
 * Routes playback, talk, sound, PTZ, recording, snapshot and stream-quality commands for one
 * device, shown across a list of monitor views, to an RTC player service or a TUTK camera player
 * chosen from the device's flags. Construction immediately binds the views to the matching
 * service, so the view list must be complete when the object is built. Each service is created
 * lazily, only when a call for its device type first uses it. PTZ commands and stopping a TUTK
 * recording go through static helpers instead. Callers get results through three nullable callback
 * properties, which are read when events fire, so they can be assigned after construction.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.impl.JaRtcLiveServiceImpl
import com.belvirex.androidmysdk.impl.JaRtcPlayerServiceImpl
import com.belvirex.androidmysdk.impl.TutkCameraPlayer
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.jp2p.camera.JaVideoMonitor

/**
 * Drives one device across several monitor views. Each call is routed by isRTCDevice or
 * isBelvirexDevice, and RTC takes precedence in the when-based methods.
 */
class FourCameraPlayer(
    val myDeviceInfo: MYDeviceInfo,
    val monitors: List<MYVideoMonitor>
) {

    companion object {
        const val TAG = "FourCameraPlayer"
    }

    /**
     * Created on first access only, so a device that never takes the RTC path never builds this
     * service.
     */
    private val rtcPlayerServiceImpl: JaRtcPlayerServiceImpl by lazy {
        JaRtcPlayerServiceImpl(myDeviceInfo)
    }

    /**
     * On first access, the TUTK player's openSound callback is wired to forward to soundOpen.
     * soundOpen is read at each event, so replacing it later still takes effect.
     */
    private val tutkPlayerService: TutkCameraPlayer by lazy {
        TutkCameraPlayer(myDeviceInfo).apply {
            openSound = { device, on ->
                soundOpen?.invoke(device, on)
            }
        }
    }

    /**
     * Invoked from the ready callbacks in setTextureView with the matching entry from monitors.
     * While it is null, ready events are dropped.
     */
    internal var onMonitorSuccess: ((MYDeviceInfo, MYVideoMonitor) -> Unit)? = null

    internal var soundOpen: ((MYDeviceInfo, Boolean) -> Unit)? = null

    /**
     * Triggered by a CONNECT_STATE_FAILED state in connectionListener, and receives the device
     * together with every monitor.
     */
    internal var onTimeOut: ((MYDeviceInfo, List<MYVideoMonitor>) -> Unit)? = null

    /**
     * One lazily built listener instance is shared by both services' startPlay, so repeated starts
     * report through the same object.
     */
    private val connectionListener: MYConnectListener by lazy {
        object : MYConnectListener() {
            override fun connectState(connectState: MyConnectState) {
                if (connectState.connectEnum == MYConnectEnum.CONNECT_STATE_FAILED) {
                    onTimeOut?.invoke(myDeviceInfo, monitors)
                }
                when (connectState.connectEnum) {
                    MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so the callback properties are still null here.
     * The ready callbacks only read them later, when a view becomes ready.
     */
    init {
        setTextureView()
    }

    private fun findMonitorByChannel(channel: Int): MYVideoMonitor? {
        // Matches on the streamId assigned in setTextureView. A monitor whose currentView is not a
        // JaVideoMonitor never matches, and an unknown channel yields null.
        return monitors.find { it.currentView is JaVideoMonitor && (it.currentView as JaVideoMonitor).streamId == channel }
    }

    private fun setTextureView() {
        if (myDeviceInfo.isRTCDevice) {
            // The counter is post-incremented per view, so ids follow list order: with four
            // monitors the ids are 0, 1, 2 and 3, and channel 2 later resolves to the third
            // monitor.
            var streamId = 0
            // This local list shadows the property. The callback below uses findMonitorByChannel,
            // which reads the property rather than this list.
            val monitors = monitors.map {
                (it.setType(2) as JaVideoMonitor)
                    .apply {
                        this.streamId = streamId++
                    }
            }
            rtcPlayerServiceImpl.setFourCameraTextureView(monitors, object : MYMonitorListener() {
                override fun monitorSuccess(channel: Int) {
                    LogUtils.d(TAG, "setFourCameraTextureView onMonitor Ready")
                    // A channel with no matching view is ignored silently, so onMonitorSuccess is
                    // not called for it.
                    val monitorView = findMonitorByChannel(channel) ?: return
                    LogUtils.d(TAG, "setFourCameraTextureView onMonitor Ready monitorView")
                    onMonitorSuccess?.invoke(myDeviceInfo, monitorView)
                }
            })
        } else if (myDeviceInfo.isBelvirexDevice) {
            val monitors = monitors.map {
                (it.setType(0) as MYVideoMonitor.VideoMonitor)
            }
            // The this qualifier is needed because the local monitors shadows the property.
            LogUtils.d(TAG, "monitorSize:${this.monitors.size}")
            tutkPlayerService.setTextureView(monitors.toMutableList()) { myVideoMonitor, _ ->
                val tmpTextureView = this.monitors.find { it.currentView == myVideoMonitor }
                LogUtils.d(TAG, "onMonitor Ready")
                tmpTextureView?.let { monitorView ->
                    LogUtils.d(TAG, "onMonitor Ready callback")
                    onMonitorSuccess?.invoke(myDeviceInfo, monitorView)
                }
            }
        }
    }

    internal fun getVideoDefinition(listener: MYGetVideoDefinitionListener?) {
        // With no listener there is nowhere to deliver the result, so no request is made.
        listener ?: return
        when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.getVideoDefinition(listener)
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.getVideoDefinition(listener)
            }
        }
    }

    internal fun intercom(isOpen: Boolean, listener: MYIntercomListener?) {
        when {
            // The RTC service has separate start and stop calls, and the listener is passed only
            // when opening. The TUTK player takes the flag directly.
            myDeviceInfo.isRTCDevice -> {
                if (isOpen) {
                    rtcPlayerServiceImpl.intercom(listener)
                } else {
                    rtcPlayerServiceImpl.stopIntercom()
                }
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.intercom(isOpen, listener)
            }
        }
    }

    /**
     * 控制设备端是否播放声音
     *
     * @param open
     */
    internal fun openDeviceSound(open: Boolean): Boolean {
        // Returns whatever the chosen service reports for the start or stop request.
        return when {
            myDeviceInfo.isRTCDevice -> {
                if (open) {
                    rtcPlayerServiceImpl.voiceMonitor()
                } else {
                    rtcPlayerServiceImpl.stopVoiceMonitor()
                }
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.openSound(open)
            }
            else -> {
                // A device that is neither RTC nor Belvirex reports false.
                false
            }
        }
    }

    /**
     * 暂停拉流
     */
    internal fun pausePlay() {
        // Pauses through the selected service only. A device matching neither flag is left
        // untouched.
        when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.pausePlay()
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.pausePlay()
            }
        }
    }

    /**
     * 云台控制
     *
     * @param ptzControlEnum
     */
    internal fun ptzControl(
        ptzControlEnum: MYPtzControlEnum,
        startAction: Boolean,
        isPreset: Boolean,
        num: Int,
    ) {
        // These are independent ifs rather than a when, so a device with both flags set sends the
        // command on both paths. Both paths use static helpers, so a PTZ command never creates
        // either lazy player.
        if (myDeviceInfo.isRTCDevice) {
            JaRtcLiveServiceImpl.ptzControl(
                myDeviceInfo,
                ptzControlEnum,
                startAction,
                isPreset,
                num
            )
        }
        if (myDeviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.ptzControl(
                myDeviceInfo.deviceId,
                ptzControlEnum,
                startAction,
                isPreset,
                num
            );
        }
    }

    /**
     * 云台控制停止
     */
    internal fun ptzControlStop(isPreset: Boolean) {
        if (myDeviceInfo.isRTCDevice) {
            JaRtcLiveServiceImpl.ptzControlStop(myDeviceInfo, isPreset)
        }
        if (myDeviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.ptzControlStop(myDeviceInfo.deviceId, isPreset);
        }
    }

    /**
     * 开始录像
     */
    internal fun screenRecord(
        mode: Int,
        recordPath: String,
        hasAudio: Boolean,
        listener: MYScreenRecordListener?,
    ) {
        // Uses the same independent-if pattern as ptzControl, and each service receives the same
        // mode, path, audio flag and listener.
        if (myDeviceInfo.isRTCDevice) {
            rtcPlayerServiceImpl.screenRecord(mode, recordPath, hasAudio, listener)
        }
        if (myDeviceInfo.isBelvirexDevice) {
            //TUTK录像
            tutkPlayerService.screenRecord(mode, recordPath, hasAudio, listener)
        }
    }

    /**
     * 结束录像
     */
    internal fun stopScreenRecord(mode: Int): Boolean {
        return when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.stopScreenRecord(mode)
            }
            myDeviceInfo.isBelvirexDevice -> {
                // A TUTK recording is stopped through the static helper keyed by device id, not
                // through the player that started it, so this does not create the player.
                TUTKLiveOptionHelper.stopScreenRecord(myDeviceInfo.deviceId, mode)
            }
            else -> {
                false
            }
        }
    }

    //截图
    internal fun screenshotAsync(
        snapshotData: SnapshotData,
        hasWatermark: Boolean,
        listener: MYScreenshotListener,
    ) {
        // The RTC service's method is screenshot and the TUTK one is screenshotAsync. Both receive
        // the same snapshot data, watermark flag and listener.
        when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.screenshot(
                    snapshotData, hasWatermark, listener
                )
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.screenshotAsync(
                    snapshotData,
                    hasWatermark,
                    listener
                )
            }
        }
    }

    /**
     * 是否支持PTZ方向反转
     *
     * @param isMirror
     * @param isVFilp
     */
    fun setSupportPTZRotationInfo(
        isMirror: Boolean,
        isVFilp: Boolean,
        listener: MYPtzPositionListener?,
    ) {
        if (myDeviceInfo.isRTCDevice) {
            rtcPlayerServiceImpl.setSupportPTZRotationInfo(isMirror, isVFilp, listener)
        }
        if (myDeviceInfo.isBelvirexDevice) {
            tutkPlayerService.setSupportPTZRotationInfo(isMirror, isVFilp, listener)
        }
    }

    internal fun setVideoDefinition(
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?,
    ) {
        // Unlike getVideoDefinition, a null listener is still forwarded, so the change is
        // requested even when no result is wanted.
        when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.setVideoDefinition(videoDefinition, listener)
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.setVideoDefinition(videoDefinition, listener)
            }
        }
    }

    /**
     * option defaults to null and is passed through unchanged. Connection states from either
     * service flow into connectionListener, which is where onTimeOut is raised.
     */
    internal fun startPlay(option: MYPlayOption? = null) {
        when {
            myDeviceInfo.isRTCDevice -> {
                rtcPlayerServiceImpl.startPlay(option, connectionListener)
            }
            myDeviceInfo.isBelvirexDevice -> {
                tutkPlayerService.startPlay(option, connectionListener)
            }
        }
    }

    /**
     * 关闭拉流
     */
    internal fun stopPlay() {
        // Mirrors startPlay but with independent ifs, so a device with both flags stops both
        // services. Accessing a service here builds it if it was never used.
        if (myDeviceInfo.isRTCDevice) {
            rtcPlayerServiceImpl.stopPlay()
        }
        if (myDeviceInfo.isBelvirexDevice) {
            tutkPlayerService.stopPlay()
        }
    }


}
