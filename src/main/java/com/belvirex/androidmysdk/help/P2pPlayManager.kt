/*
 * Drives live viewing of one P2P camera: connecting, starting its AV channels, binding
 * VideoMonitor views to those channels, and starting or stopping display. Each instance method
 * looks up the MYCamera for the stored device id in P2pCameraManager at call time. If no camera is
 * found, it logs an error and returns without doing anything. The device type decides which
 * channels are used: single-lens types use channel 0 or 1 depending on isLivePlaybackSameChannel,
 * CAMERA_DOUBLE, CAMERA_THIRD and CAMERA_DOOR_LOCK use 0 and 1, and CAMERA_REAL_THIRD uses 0, 1
 * and 2. start, stop and resumePlay each repeat this layout, so a change to one must be made in
 * all three.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.StartShowOption
import com.belvirex.androidmysdk.bean.TUTKConstant
import com.belvirex.androidmysdk.util.LogUtils
import com.tutk.IOTC.VideoMonitor

/**
 * P2P 播放管理
 */
class P2pPlayManager private constructor(_deviceId: String) {
    /**
     * Mutable because the instance is shared; every method reads it at call time, so
     * updateDeviceId redirects all later calls to another camera.
     */
    private var mDeviceId: String = _deviceId
    val deviceId get() = mDeviceId

    companion object {
        private val TAG = LogUtils.getTAGName(P2pPlayManager::class.simpleName)
        /**
         * Volatile so the double-checked lock in getInstance sees an instance published by another
         * thread.
         */
        @Volatile
        private var INSTANCE: P2pPlayManager? = null

        /**
         * Only the first call's deviceId is used; later calls return the same instance whatever id
         * they pass, so switching devices requires updateDeviceId.
         */
        fun getInstance(deviceId: String) =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: P2pPlayManager(deviceId).also { INSTANCE = it }
                }

        /**
         * 是否软解码
         */
        internal fun isRunSoft(myCamera: MYCamera) =
                if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                    // Single-lens cameras always decode in software, whatever their model.
                    true
                } else {
                    // For any other type, software decoding is used unless the model is B15, B14
                    // or B1H, e.g. a CAMERA_DOUBLE of model DEVICE_TYPE_JA_B14 gives false.
                    !(myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B15
                            || myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B14
                            || myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B1H)
                }

        /**
         * 是否渲染YUV数据
         */
        internal fun isStartShowYuv(myCamera: MYCamera) =
                if ((myCamera.deviceType == MYDeviceTypeEnum.CAMERA_DOUBLE)
                        && (myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B15
                                || myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B14
                                || myCamera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B1H)
                ) {
                    // Double-lens B15/B14/B1H models render YUV; otherwise only CAMERA_THIRD and
                    // CAMERA_REAL_THIRD do, whatever their model.
                    true
                } else {
                    (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_THIRD || myCamera.deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD)
                }

        /**
         * 连接设备
         */
        internal fun connect(camera: MYCamera) {
            // Local mode logs in as DEVICE_USER with only the password, without auth key or
            // region.
            if (camera.isLocalMode) {
                LogUtils.d(TAG, "单机模式开始连接设备")
                camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_USER, camera.devicePassword)
            } else {
                LogUtils.d(TAG, "开始连接设备，是否低功耗设备 = ${camera.lowPowerDevice} ,是否强转 = ${camera.getMYPlayOption().isForcedTransfer}")
                // Low-power devices pass the camera's own mAuthKey, while other devices pass the
                // shared TUTKConstant.AUTHKEY only when forced transfer is on. The forced variants
                // also pass region and true.
                if (camera.lowPowerDevice) {
                    if (camera.getMYPlayOption().isForcedTransfer) {    // 强转
                        camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, camera.mAuthKey, camera.region, true)
                    } else {
                        camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, camera.mAuthKey)
                    }
                } else {
                    if (camera.getMYPlayOption().isForcedTransfer) {    // 强转
                        camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, TUTKConstant.AUTHKEY, camera.region, true)
                    } else {
                        camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword)
                    }
                }
            }

            // 记录连接
            CameraSessionManager.getInstance().addConnectData(camera.deviceId)
        }

        /**
         * 启动通道
         */
        internal fun start(camera: MYCamera) {
            // Channels are started in ascending order; a device type not listed here starts
            // nothing, since the when has no else branch.
            when (camera.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                    if (camera.getMYPlayOption().isLivePlaybackSameChannel) {
                        camera.TK_start(0, 0, true)
                    } else {
                        camera.TK_start(1, 0, true)
                    }
                }
                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                    camera.TK_start(0, 0, true)
                    camera.TK_start(1, 0, true)
                }
                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                    camera.TK_start(0, 0, true)
                    camera.TK_start(1, 0, true)
                    camera.TK_start(2, 0, true)
                }
            }
        }
    }

    /**
     * Instance entry point that resolves the camera by the current device id and delegates to the
     * companion start.
     */
    fun start() {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        logD("开始连接通道 , deviceType = ${myCamera.deviceType}")

        start(myCamera)
    }

    /**
     * Mirrors the channel layout of start, so each channel that start opened is stopped here; a
     * type not listed stops nothing.
     */
    fun stop() {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }
        logI("stopPlay")
        when (myCamera.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                if (myCamera.getMYPlayOption().isLivePlaybackSameChannel) {
                    myCamera.TK_stop(0)
                } else {
                    myCamera.TK_stop(1)
                }
            }
            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                myCamera.TK_stop(0)
                myCamera.TK_stop(1)
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                myCamera.TK_stop(0)
                myCamera.TK_stop(1)
                myCamera.TK_stop(2)
            }
        }
    }

    /**
     * 连接设备
     */
    fun connect() {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }
        connect(myCamera)
    }

    /**
     * 断开设备
     */
    fun disconnect() {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }
        // The camera is disconnected before its record is removed from CameraSessionManager, the
        // reverse of connect, which connects first and records afterwards.
        myCamera.TK_disconnect()
        CameraSessionManager.getInstance().removeConnectData(myCamera.deviceId, true)
    }

    /* -------------------- 数据绑定 -------------------- */

    /**
     * 绑定播放器
     */
    private fun attachCamera(monitors: ArrayList<VideoMonitor>) {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        for ((index, monitor) in monitors.withIndex()) {
            // For CAMERA_THIRD the third monitor gets channel 1, so monitors 1 and 2 both show
            // channel 1. A single-lens camera using channel 1 binds its first monitor to channel 1.
            // Every other monitor is bound to the channel equal to its position.
            if (MYDeviceTypeEnum.CAMERA_THIRD == myCamera.deviceType && index == 2) {
                monitor.TK_attachCamera(myCamera, 1)
            } else {
                // For CAMERA_THIRD this loop expects three monitors so that monitor 2 can
                // duplicate channel 1; with fewer, channel 1 is shown only once.
                val singleOnChannel1 = (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE || myCamera.deviceType == MYDeviceTypeEnum.CAMERA_LING)
                        && !myCamera.getMYPlayOption().isLivePlaybackSameChannel && index == 0
                monitor.TK_attachCamera(myCamera, if (singleOnChannel1) 1 else index)
                // Door-lock cameras fill every monitor here, while the single-channel overload
                // below applies fill only to channel 0.
                if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK) {
                    monitor.setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL)
                }
            }
        }
    }

    /**
     * 绑定播放器
     */
    private fun attachCamera(monitors: ArrayList<VideoMonitor>, channel: Int) {
        // The channel is used as a monitors index, so the list must hold at least channel + 1
        // entries, or three for CAMERA_THIRD channel 1, or an IndexOutOfBoundsException is thrown.
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        // 假三目
        if (MYDeviceTypeEnum.CAMERA_THIRD == myCamera.deviceType) {
            logD("绑定设备，假三目 channel = $channel")
            // For CAMERA_THIRD, any channel other than 0 or 1 binds no monitor.
            when (channel) {
                0 -> {
                    monitors[0].TK_attachCamera(myCamera, 0)
                }
                1 -> {
                    monitors[1].TK_attachCamera(myCamera, 1)
                    monitors[2].TK_attachCamera(myCamera, 1)
                }
            }
        } else {
            // 单目设备， 只绑定第一个播放器
            if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                // Only CAMERA_SINGLE is routed to monitor 0; CAMERA_LING takes the else branch, so
                // with channel 1 it binds monitors[1] and needs two monitors.
                monitors[0].TK_attachCamera(myCamera, channel)
            } else {
                monitors[channel].TK_attachCamera(myCamera, channel)
                if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK && channel == 0) {
                    monitors[channel].setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL)
                }
            }
        }
    }

    /**
     * 解除绑定播放器
     */
    private fun deattachCamera(monitors: ArrayList<VideoMonitor>) {
        for (monitor in monitors) {
            monitor.TK_deattachCamera()
        }
    }

    /**
     * 绑定播放器
     */
    fun attachMonitor(videoMonitorMap: Map<VideoMonitor, Int>) {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        // All listed monitors are released before any is rebound, so none keeps an old binding
        // while the new ones are made. Map keys make each monitor appear once, but several may
        // share a channel.
        for ((monitor, channel) in videoMonitorMap) {
            monitor.TK_deattachCamera()
        }

        // Binds each monitor to exactly the channel given in the map, with no device-type rules,
        // unlike resumePlay.
        for ((monitor, channel) in videoMonitorMap) {
            monitor.TK_attachCamera(myCamera, channel)
        }
    }

    /**
     * 暂停播放
     *
     * @param videoMonitors 播放器集合
     */
    fun pausePlay(videoMonitors: ArrayList<VideoMonitor>) {
        logI("pausePlay")
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        // Display is stopped only when there are monitors to unbind; with an empty list the camera
        // keeps showing.
        if (videoMonitors.isEmpty()) {
            logE("videoMonitors 为空！")
            return
        }

        // Display stops before the monitors are released. The AV channels themselves stay started;
        // only stop() calls TK_stop.
        myCamera.TK_stopShow()
        deattachCamera(videoMonitors)
    }

    /**
     * 开始播放
     *
     * @param avChannel 回放时选择的通道
     * @param videoMonitors 播放器集合
     */
    fun resumePlay(avChannel: Int? = null, videoMonitors: ArrayList<VideoMonitor>, startShowOption: StartShowOption) {
        logI("resumePlay avChannel:$avChannel")

        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        if (videoMonitors.isEmpty()) {
            logE("videoMonitors 为空！")
            return
        }

        // With an explicit channel, only that channel is bound and shown. Without one, the channel
        // set follows the device type as in start and stop.
        if (avChannel != null) {    // 指定通道
            attachCamera(videoMonitors, avChannel)  // 绑定設備和播放器
            startShow(avChannel, startShowOption)   // 開始播放

        } else {    // 全部通道
            logD("attachCamera绑定播放器")
            attachCamera(videoMonitors)  // 绑定設備和播放器
            // Must stay in step with start: showing a channel that start did not open, such as
            // channel 1 for a same-channel single camera, would use an unstarted channel.
            when (myCamera.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> { // 单目
                    if (myCamera.getMYPlayOption().isLivePlaybackSameChannel) {
                        startShow(0, startShowOption)
                    } else {
                        startShow(1, startShowOption)
                    }
                }
                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {   // 双目、假三目
                    startShow(0, startShowOption)
                    startShow(1, startShowOption)
                }
                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {   // 真三目
                    startShow(0, startShowOption)
                    startShow(1, startShowOption)
                    startShow(2, startShowOption)
                }
            }
        }
    }

    /**
     * 开始
     *
     * @param avChannel 通道
     */
    private fun startShow(avChannel: Int, startShowOption: StartShowOption) {
        val myCamera = P2pCameraManager.getCameraById(mDeviceId) ?: run {
            logE("MYCamera is null")
            return
        }

        // Both flags depend only on the camera, so every channel of one device gets the same
        // decode and render mode.
        val softSolution = isRunSoft(myCamera)
        val startShowYuv = isStartShowYuv(myCamera)
        logD("是否软解码 = $softSolution ,isStartShowYuv = $startShowYuv")
        // The YUV path takes neither the door-lock rotation nor the fromBackToFore timeout; only
        // sendStartCommand comes from the option.
        if (startShowYuv) { // 双目B15、B14、B1H，三目设备需要用
            myCamera.TK_startShowWithYUV(avChannel, startShowOption.sendStartCommand, softSolution, false)
        } else {
            // 门铃设备主通道画面旋转90度
            if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK) {
                // Only door-lock channel 0 is rotated by 90, and the rotation is set before
                // TK_startShow starts the stream.
                if (avChannel == 0) {
                    myCamera.TK_setVideoRotation(0, 90)
                }
            }

            // Coming back from the background passes a 5000 timeout; otherwise TK_startShow is
            // called without one.
            if (startShowOption.fromBackToFore) {  // 从后台到前台，timeout = 5000
                myCamera.TK_startShow(avChannel, startShowOption.sendStartCommand, softSolution, false, 5000)
            } else {
                myCamera.TK_startShow(avChannel, startShowOption.sendStartCommand, softSolution, false)
            }
        }
    }

    /**
     * Changes only the stored id; the previous camera is not stopped, unbound or disconnected
     * here.
     */
    fun updateDeviceId(newDeviceId: String) {
        mDeviceId = newDeviceId
    }

    /**
     * All three log helpers write under the companion's shared TAG.
     */
    fun logD(message: String) {
        LogUtils.d(TAG, message)
    }

    fun logE(message: String) {
        LogUtils.e(TAG, message)
    }

    fun logI(message: String) {
        LogUtils.i(TAG, message)
    }

}
