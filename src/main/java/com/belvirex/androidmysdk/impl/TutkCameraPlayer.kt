/*
 * Drives live playback for one TUTK P2P camera. startPlay looks up the camera and builds a
 * P2pHandler whose state callbacks return to handleState, then either reports an already-live
 * connection or starts a connect. handleState runs watchdog Runnables on that handler, plus an
 * overall timeout, and retries once through reConnect before reporting failure. When a channel
 * goes live, resumePlay attaches the monitors given to setTextureView and starts video on one to
 * three channels, by device type. stopPlay cancels pending callbacks first, then tears down.
 */
package com.belvirex.androidmysdk.impl

import android.app.Activity
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.bean.Constant
import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.bean.StartShowOption
import com.belvirex.androidmysdk.help.CameraSessionManager
import com.belvirex.androidmysdk.help.P2pCameraManager
import com.belvirex.androidmysdk.help.P2pPlayManager
import com.belvirex.androidmysdk.help.SoundOperateHelper
import com.belvirex.androidmysdk.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.help.handler.P2pHandler
import com.belvirex.androidmysdk.listener.ConnectSelfListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.SimpleIRegisterIOTCListener
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.VideoMonitor
import com.tutk.IOTC.camera.InterfaceCtrl

/**
 * One instance serves the device in myDeviceInfo; deviceId routes recording and screenshots, and
 * deviceType picks which channels startPlay checks.
 */
class TutkCameraPlayer(val myDeviceInfo: MYDeviceInfo) {
    /**
     * Listener for socket connection state, tied to the current P2pHandler; startPlay unregisters
     * the previous one before replacing it.
     */
    private var mSimpleIRegisterIOTCListener: SimpleIRegisterIOTCListener? = null

    /**
     * Monitor i is attached to the camera as channel i in attachCamera, so list order decides
     * which monitor shows which channel.
     */
    private val videoMonitors: MutableList<VideoMonitor> = mutableListOf()

    /**
     * Null until startPlay finds the camera; most public methods quietly do nothing while it is
     * null.
     */
    private var mCamera: MYCamera? = null

    /**
     * All timers, delayed connects and monitor callbacks run on this handler; startPlay replaces
     * it on each call.
     */
    private var mP2pHandler: P2pHandler? = null

    //当前链接次数
    private var mConnectNum = 0

    /**
     * Stays 0 unless the first live state arrives on a device whose play option supports a fast
     * channel; it is then used for failure reports, the audio-format query and startPlay's direct
     * live dispatch.
     */
    private var defaultAvChannel = 0
    /**
     * Channels whose monitor reported monitorIsReady; setTextureView clears it when the monitors
     * are replaced.
     */
    private val mMonitorsReadySet: MutableSet<Int> by lazy {
        HashSet()
    }

    /**
     * Posted by startPlay with the play option's totalTimeOut. It is cancelled by a partial or
     * full live state or by any monitor becoming ready; if it fires, a connect failure is
     * reported.
     */
    private val timeoutRunnable by lazy {
        Runnable {
            setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_FAIL)
        }
    }

    /**
     * Token for every delayed connect, so stopPlay can cancel pending connects without touching
     * the watchdogs.
     */
    private val connectToken = Any()

    /**
     * Posted 10 s after CONNECTING; cancelled by SESSIONED. If the session is still down when it
     * fires, it retries.
     */
    private val sessionRunnable by lazy {
        Runnable {
            if (mCamera?.TK_isSessionConnected() != true) {
                LogUtils.d(TAG, "设备10秒session还未连上，进行重连")
                reConnect()
            }
        }
    }

    /**
     * Posted 6 s after SESSIONED and again 5 s after the first live state; retries only when
     * channels 0, 1 and 2 are all down.
     */
    private val channelRunnable by lazy {
        Runnable {
            mCamera?.let {
                val channel0Connected = it.TK_isChannelConnected(0)
                val channel1Connected = it.TK_isChannelConnected(1)
                val channel2Connected = it.TK_isChannelConnected(2)
                if (!channel0Connected && !channel1Connected && !channel2Connected) {
                    LogUtils.d(TAG, "设备6秒channel一个都没有连上，进行重连")
                    reConnect()
                }
            }
        }
    }

    /**
     * Retries when no monitor has reported ready yet.
     */
    private val startShowRunnable by lazy {
        Runnable {
            if (mMonitorsReadySet.isEmpty()) {
                LogUtils.d(TAG, "设备5秒startShow一个都没有成功，进行重连")
                reConnect()
            }
        }
    }


    /**
     * Registers the IOTC listener, then attaches every monitor using its list index as the
     * channel.
     */
    private fun attachCamera() {
        mCamera?.let {
            //注册监听
            //socket连接状态监听
            it.TK_registerIOTCListener(mSimpleIRegisterIOTCListener)
            videoMonitors.forEachIndexed { index, videoMonitor ->
                //注册音视频监听器
                videoMonitor.TK_attachCamera(it, index)
            }
        } ?: run {
            return
        }
    }

    //连接
    private fun connect(camera: MYCamera) {
        // Queued commands are dropped before reconnecting. The connect itself runs 200 ms later
        // under connectToken, where stopPlay can still cancel it.
        camera.TK_removeAllCmd()
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1)
        mP2pHandler?.postAtTime({
            P2pPlayManager.connect(camera)
            P2pPlayManager.start(camera)
            LogUtils.d(TAG, "connect start camera:")
        }, connectToken, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Reverses attachCamera; pausePlay calls it after stopping the show.
     */
    private fun deattachCamera() {
        mCamera?.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener)
        videoMonitors.forEach {
            it.TK_deattachCamera()
        }
    }

    //断开连接
    private fun disconnect() {
        // Drops the camera's session entry from CameraSessionManager as well as closing the
        // connection.
        mCamera?.let {
            it.TK_disconnect()
            CameraSessionManager.getInstance().removeConnectData(mCamera?.deviceId, true)
        } ?: run {
            return
        }
    }

    /**
     * Called on the handler for each state change. The connect state in the first when drives the
     * watchdogs and playback; the error state in the second when then decides whether to retry or
     * just cancel the watchdogs.
     */
    private fun handleState(connectState: MyConnectState, avChannel: Int) {
        when (connectState.connectEnum.code) {
            MYConnectEnum.CONNECT_STATE_CONNECTING.code -> {
                mP2pHandler?.postDelayed(sessionRunnable, 10000)
                LogUtils.d(TAG, "CONNECT_STATE_LIVEDING 会话连接中")
            }
            MYConnectEnum.CONNECT_STATE_SESSIONED.code -> {
                mP2pHandler?.removeCallbacks(sessionRunnable)
                mP2pHandler?.postDelayed(channelRunnable, 6000)
                LogUtils.d(TAG, "CONNECT_STATE_LIVEDING 会话连接成功")
            }
            MYConnectEnum.CONNECT_STATE_CHANNEL_CONNECTING.code -> {
                LogUtils.d(TAG, "CONNECT_STATE_LIVEDING 通道连接中")
            }
            //连接成功
            MYConnectEnum.CONNECT_STATE_LIVEDING.code -> {
                // A live connection resets the retry budget, so later drops get their own retry.
                mConnectNum = 1
                //默认是主通道
                if (connectState.firstStartConnected) {
                    if (mCamera?.mYPlayOption?.isSupportFastChannel == true) {
                        //保存默认通道选的是哪个
                        defaultAvChannel = avChannel
                        LogUtils.d(TAG, "支持选择快的通道发送命令 ，avChannel = $avChannel")
                    }
                }
                // A return from background picks the startShow variant that takes the extra 800
                // argument.
                val startShowOption = StartShowOption().apply {
                    fromBackToFore = MYApplication.fromBackgroundToForeground
                }
                resumePlay(avChannel, startShowOption)
                //前提是只有从断开到连接的时候才执行这个操作
                if (connectState.firstStartConnected) {
                    LogUtils.d(TAG, "通道连接成功之后，进行初始化命令")
                    // These steps run only on the first connect after a disconnect. They query the
                    // audio format on the default channel, rebuild the sound helper and restart
                    // the channel watchdog at 5 s.
                    CameraIOCtrlUtil.commandGetAudioOutFormatWithChannel(mCamera, defaultAvChannel)
                    initVoice()
                    mP2pHandler?.removeCallbacks(channelRunnable)
                    mP2pHandler?.postDelayed(channelRunnable, 5000)
                }
            }
            //1路连接成功
            MYConnectEnum.CONNECT_STATE_PART_LIVED.code -> {
                // One channel is live, so the watchdogs and the overall timeout are no longer
                // needed.
                removeRunnable()
                LogUtils.d(TAG, "CONNECT_STATE_PART_LIVED")
                mP2pHandler?.removeCallbacks(timeoutRunnable)

            }
            //直到2路连接成功
            MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL.code -> {
                LogUtils.d(TAG, "CONNECT_STATE_PART_LIVED_ALL")
                removeRunnable()
                mP2pHandler?.removeCallbacks(timeoutRunnable)
            }
            //连接失败
            MYConnectEnum.CONNECT_STATE_FAILED.code -> {

            }
            //未连接
            MYConnectEnum.CONNECT_STATE_NO_STARTED.code -> {

            }
        }
        // Evaluated after the connect-state when, for every callback.
        when (connectState.errorConnectEnum.code) {
            MYConnectErrorEnum.CONNECT_START_SHOW_TIME_RECEPTION.code -> {
                LogUtils.d(TAG, "startShow 出图超时，进行重连！")
                reConnect()
            }
            MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE.code -> {
                removeRunnable()
            }
            MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT.code -> {
                removeRunnable()
                // Only low-power devices retry on timeout; return skips nothing else here, because
                // this is the last step.
                if (mCamera?.lowPowerDevice == true) {
                    LogUtils.d(TAG, "低功耗设备连接失败进行重连")
                    reConnect()
                    return
                }

                //secret密码不对，也是连接不上的
            }
            // Retrying cannot help with these errors, so the watchdogs are only cancelled.
            MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD.code, MYConnectErrorEnum.CONNECT_ERROR_STATE_MAX_SESSIONS.code, MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL.code, MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_ERROR_AUTHKEY.code -> {
                removeRunnable()

            }
        }
    }


    /**
     * Set by the caller; the sound helper invokes it with this device's info when phone audio is
     * toggled.
     */
    var openSound: ((deviceInfo: MYDeviceInfo, isOpen: Boolean) -> Unit)? = null

    private var mSoundOperateHelper: SoundOperateHelper? = null
    /**
     * Releases any previous helper. A new one is built only when the top activity is an
     * AppCompatActivity and a camera is set.
     */
    private fun initVoice() {
        mSoundOperateHelper?.release()
        val mContext = MYApplication.topActivity?.get()
        if (mContext is Activity && mContext is AppCompatActivity && mCamera != null) {
            mSoundOperateHelper = SoundOperateHelper(
                mContext,
                mCamera!!,
                0
            ) {
                openSound?.invoke(myDeviceInfo, it)
            }
        }
    }

    //重连
    private fun reConnect() {
        // Allows one retry per live period. startPlay and each live state set mConnectNum to 1, so
        // the first reConnect raises it to 2 and connects, and the next one calls setConnectFail.
        mCamera?.let {
            if (mConnectNum >= 2) {
                setConnectFail()
                return
            }
            mConnectNum++
            LogUtils.d(TAG, "重连次数 = $mConnectNum")
            connect(it)
        }
    }

    /**
     * Cancels the three watchdogs but leaves timeoutRunnable and pending connects alone.
     */
    private fun removeRunnable() {
        mP2pHandler?.removeCallbacks(sessionRunnable)
        mP2pHandler?.removeCallbacks(channelRunnable)
        mP2pHandler?.removeCallbacks(startShowRunnable)
    }

    /**
     * The integer argument is the channel that just went live.
     */
    private fun resumePlay(integer: Int?, option: StartShowOption) {
        val camera = mCamera ?: return
        // When the global disconnect-all flag is set, it is cleared and a reconnect is scheduled
        // 500 ms later instead of showing video.
        if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
            Constant.TUTK_DISCONNECT_ALL_DEVICE = false
            mP2pHandler?.postAtTime({
                LogUtils.d(TAG, "异常断开连接，执行重连！")
                connect(camera)
            }, connectToken, SystemClock.uptimeMillis() + 500)
            return
        }
        // A live channel with a matching monitor attaches and shows only that channel. Otherwise
        // all monitors are attached and channels are started by device type: 1 for single, 2 for
        // double, 3 for real-third.
        if (integer != null && integer < videoMonitors.size) {
            videoMonitors[integer]?.TK_attachCamera(camera, integer)
            startShow(
                integer,
                option
            )
        } else {
            attachCamera()
            when (camera.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                    startShow(0, option)
                }
                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                    startShow(0, option)
                    startShow(1, option)
                }
                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                    startShow(0, option)
                    startShow(1, option)
                    startShow(2, option)
                }
            }
        }
    }

    /**
     * Reports the failure, detaches the app's connect listener so later states are not forwarded,
     * then tears down playback.
     */
    private fun setConnectFail() {
        setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_FAIL)
        mP2pHandler?.setMYConnectListener(null)
        stopPlay()
        removeRunnable()
    }

    //开启传视频和音频
    private fun startShow(channel: Int, option: StartShowOption) {
        // The decode mode comes from P2pPlayManager; the YUV path takes precedence and ignores
        // fromBackToFore.
        mCamera?.let {
            val isRunSoft = P2pPlayManager.isRunSoft(it)
            val isStartShowYuv = P2pPlayManager.isStartShowYuv(it)
            LogUtils.d(TAG, "是否软解码 = $isRunSoft ,isStartShowYuv = $isStartShowYuv")
            if (isStartShowYuv) {
                it.TK_startShowWithYUV(
                    channel,
                    option.sendStartCommand,
                    isRunSoft,
                    false
                )
                return
            }
            if (option.fromBackToFore) {
                it.TK_startShow(
                    channel,
                    option.sendStartCommand,
                    isRunSoft,
                    false,
                    800
                )
            } else {
                it.TK_startShow(
                    channel,
                    option.sendStartCommand,
                    isRunSoft,
                    false
                )
            }
        }
    }

    /**
     * Stops each channel that startShow could have started for the device type.
     */
    private fun stop() {
        mCamera?.let {
            when (it.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                    it.TK_stop(0)
                }
                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                    it.TK_stop(0)
                    it.TK_stop(1)
                }
                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                    it.TK_stop(0)
                    it.TK_stop(1)
                    it.TK_stop(2)
                }
            }
        }

    }

    /**
     * Returns quietly without a camera. Otherwise the listener is stored on the handler, which
     * receives the reply to the channel 0 query.
     */
    fun getVideoDefinition(listener: MYGetVideoDefinitionListener?) {
        val camera = mCamera ?: return
        mP2pHandler?.setGetVideoDefinitionListener(listener)
        CameraIOCtrlUtil.commandGetQVGAWithChannel(camera, 0)
    }

    /**
     * The channel comes from TUTKLiveOptionHelper, not from this class's defaultAvChannel.
     * Disabling stops the audio but keeps the listener.
     */
    fun intercom(enable: Boolean, listener: MYIntercomListener?) {
        if (enable) {
            mP2pHandler?.setMYIntercomListener(listener)
            mCamera?.TK_startSoundToDevice(
                TUTKLiveOptionHelper.defaultAvChannel()
            )
        } else {
            mCamera?.TK_stopSoundToDevice(
                TUTKLiveOptionHelper.defaultAvChannel()
            )
        }
    }

    /**
     * Returns false when no sound helper exists yet, for example before the first live state.
     */
    fun openSound(enabled: Boolean): Boolean {
        return mSoundOperateHelper?.setSoundToPhoneEnabled(enabled) ?: false
    }

    /**
     * Keeps the connection open; stopPlay also disconnects.
     */
    fun pausePlay() {
        mCamera?.TK_stopShow()
        deattachCamera()
    }

    fun screenRecord(
        channel: Int,
        recordPath: String,
        enabled: Boolean,
        listener: MYScreenRecordListener?
    ) {
        // Delegated by deviceId, so it doesn't depend on this instance's camera or handler.
        TUTKLiveOptionHelper.screenRecord(
            myDeviceInfo.deviceId,
            channel,
            recordPath,
            enabled,
            listener
        )
    }

    fun screenshotAsync(
        snapshotData: SnapshotData,
        enabled: Boolean,
        listener: MYScreenshotListener
    ) {
        TUTKLiveOptionHelper.screenshotAsync(
            myDeviceInfo.deviceId,
            snapshotData,
            enabled,
            listener
        )
    }

    /**
     * Passes a null connect state so the handler reports only the error, tagged with
     * defaultAvChannel.
     */
    fun setConnectFailState(connectErrorState: MYConnectErrorEnum) {
        mP2pHandler?.dealConnectState(
            null, connectErrorState,
            defaultAvChannel
        )
    }

    fun setSupportPTZRotationInfo(
        supported: Boolean,
        positionEnabled: Boolean,
        listener: MYPtzPositionListener?
    ) {
        // When rotation is not supported, the listener is cleared while positionEnabled is still
        // passed through.
        if (supported) {
            mP2pHandler?.setMYPtzPositionListener(positionEnabled, listener)
        } else {
            mP2pHandler?.setMYPtzPositionListener(positionEnabled, null)
        }
    }


    /**
     * Replaces the monitors and resets the ready set. Each monitor's ready callback records its
     * channel and calls connectListener on the handler thread, and cancels the overall timeout at
     * once.
     */
    fun setTextureView(
        videoMonitors: MutableList<MYVideoMonitor.VideoMonitor>,
        connectListener: ((MYVideoMonitor.VideoMonitor, num: Int) -> Unit)? = null
    ) {
        this.videoMonitors.clear()
        this.videoMonitors.addAll(videoMonitors)
        mMonitorsReadySet.clear()
        videoMonitors.forEach { monitor ->
            monitor.TK_setMonitorListener(object : InterfaceCtrl.SimpleMonitorListener() {
                override fun monitorIsReady(channel: Int, isSoftwareDecode: Boolean) {
                    super.monitorIsReady(channel, isSoftwareDecode)
                    mP2pHandler?.post {
                        LogUtils.d(
                            TAG,
                            "monitorIsReady channel:" + channel + " , isSoftwareDecode :" + isSoftwareDecode
                        )
                        mMonitorsReadySet.add(channel)
                        connectListener?.invoke(monitor, channel)
                    }
                    mP2pHandler?.removeCallbacks(timeoutRunnable)
                }
            })
        }
    }

    fun setVideoDefinition(
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?
    ) {
        // Sends the stream request for channel 0 with the definition's code; the listener waits on
        // the handler for the reply.
        mCamera?.let {
            mP2pHandler?.setVideoDefinitionListener(listener)
            CameraIOCtrlUtil.commandSetStreamReq(
                it, 0, videoDefinition.code
            )
        }
    }

    /**
     * Returns without notifying the listener when no camera is registered for the device id.
     */
    fun startPlay(option: MYPlayOption?, listener: MYConnectListener?) {
        val camera = P2pCameraManager.getCameraById(myDeviceInfo.deviceId)
        if (camera == null) {
            return
        }
        option?.let {
            camera.mYPlayOption = it
        }
        // These cancels act on the previous handler, because mP2pHandler is reassigned only below.
        removeRunnable()
        mP2pHandler?.removeCallbacks(timeoutRunnable)
        val p2pHandler = P2pHandler(camera).also {
            it.mConnectListener = listener
            it.mConnectListenerSelf = object : ConnectSelfListener() {
                override fun connectState(connectState: MyConnectState, avChannel: Int) {
                    handleState(connectState, avChannel)
                }
            }
            // The overall timeout is armed on the new handler before any connect starts.
            it.postDelayed(timeoutRunnable, camera.myPlayOption.totalTimeOut)
        }
        mP2pHandler = p2pHandler

        mSimpleIRegisterIOTCListener?.let {
            mCamera?.TK_unregisterIOTCListener(it)
        }
        mCamera = camera

        //SocketConnect的状态的监听者
        mSimpleIRegisterIOTCListener = SimpleIRegisterIOTCListener(p2pHandler)
        camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener)

        mConnectNum = 1
        //判断socket,audio,video是否连接，如果都连接了，直接传到handler给页面处理
        val session = camera.TK_isSessionConnected()
        val channel0Connected = camera.TK_isChannelConnected(0)
        val channel1Connected = camera.TK_isChannelConnected(1)
        val channel2Connected = camera.TK_isChannelConnected(2)
        // When the session and every channel for the device type are already up, live states are
        // sent straight to the handler and connect is skipped. For example, a double camera sends
        // channels defaultAvChannel and 1.
        when (myDeviceInfo.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                if (session && channel0Connected) {
                    LogUtils.d(
                        TAG,
                        "isSessionConnected && isChannelConnected"
                    )
                    mP2pHandler?.dealConnectState(
                        MYConnectEnum.CONNECT_STATE_LIVEDING,
                        null, defaultAvChannel
                    )
                    return
                }
            }
            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                if (session && channel0Connected && channel1Connected) {
                    LogUtils.d(
                        TAG,
                        "isSessionConnected && isChannelConnected && isChannelConnected1"
                    )
                    mP2pHandler?.let {
                        it.dealConnectState(
                            MYConnectEnum.CONNECT_STATE_LIVEDING,
                            null, defaultAvChannel
                        )
                        it.dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, 1)
                    }
                    return
                }
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                if (session && channel0Connected && channel1Connected && channel2Connected) {
                    LogUtils.d(
                        TAG,
                        "isSessionConnected && isChannelConnected && isChannelConnected1 && isChannelConnected2"
                    );
                    mP2pHandler?.let {
                        it.dealConnectState(
                            MYConnectEnum.CONNECT_STATE_LIVEDING,
                            null, defaultAvChannel
                        );
                        it.dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, 1);
                        it.dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, 2);
                    }
                    return;
                }
            }
        }

        // Nothing is connected for this device type yet, so a fresh connect is started.
        connect(camera)
    }

    fun stopPlay() {
        // Watchdogs, the timeout and any pending connect are cancelled first so none of them acts
        // during teardown.
        removeRunnable()
        mP2pHandler?.removeCallbacks(timeoutRunnable)
        mP2pHandler?.removeCallbacksAndMessages(connectToken)
        pausePlay()
        stop()
        disconnect()
    }


    companion object {
        const val TAG = "TutkCameraPlayer"
    }
}
