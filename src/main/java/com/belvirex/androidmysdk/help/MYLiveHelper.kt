/*
 * Runs one live-view session for one camera at a time, using the IOTC P2P library. `init` prepares
 * the application, preferences, certificates, the IOTC license and the region. `startPlay` picks
 * the camera, builds a `P2pHandler` and registers the connection-state, media and IOTC listeners,
 * then starts the overall timeout. It either marks already-connected channels as live or runs a
 * fresh `connect`. Connection states coming back through the handler arm watchdog runnables that
 * call `reConnect`. Readiness callbacks from the monitors given to `setTextureView` fill
 * `mMonitorsReadySet`, and `showSoftMonitorView` judges from that set whether every expected
 * channel is showing. All state lives in fields of this object and `releasePlay` resets it. Call
 * `setTextureView` before `startPlay`, because the timeout and the live-state handling both check
 * `mVideoMonitors`.
 */
package com.belvirex.androidmysdk.help

import android.annotation.SuppressLint
import android.app.Application
import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.bean.Constant
import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.bean.StartShowOption
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper
import com.belvirex.androidmysdk.help.handler.P2pHandler
import com.belvirex.androidmysdk.listener.ConnectSelfListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.listener.MYInitListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MediaDataListener
import com.belvirex.androidmysdk.listener.SimpleIRegisterIOTCListener
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil
import com.belvirex.androidmysdk.util.ConnectTimeDownUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.SharedPrefsManager
import com.valradex.SSLConstant
import com.tutk.IOTC.Camera
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.TUTKGlobalAPIs
import com.tutk.IOTC.TUTKRegion
import com.tutk.IOTC.VideoMonitor
import com.tutk.IOTC.camera.InterfaceCtrl
import com.tutk.utils.TK_Listener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * desc   : 直播相关帮助类
 */
object MYLiveHelper {

    private val TAG = LogUtils.getTAGName(MYLiveHelper::class.java.simpleName)
    private val cameraConnectLogHelper = CameraConnectLogHelper()
    /**
     * Maps a device id to the wall-clock millis at which `connect` started its delayed connection.
     * It is read when channel 0 first shows a frame, and 0 is passed when no entry exists.
     */
    private val connectionSpendTime: ConcurrentHashMap<String, Long> by lazy {
        ConcurrentHashMap()
    }

    /**
     * The camera being played. It is null before `startPlay` and after `releasePlay`, and most
     * methods return early while it is null.
     */
    private var mMYCamera: MYCamera? = null
    /**
     * Holds the caller's own list from `setTextureView`, not a copy. `releasePlay` calls `clear()`
     * on it, which also empties the caller's list.
     */
    private var mVideoMonitors = arrayListOf<VideoMonitor>()
    /**
     * Keys are display channels (0, 1, or 2 after the remap in `setTextureView`), and a key is
     * present once that monitor has reported ready. It is cleared by `setTextureView`,
     * `startPlay`, `attachMonitor`, `pausePlay` and `releasePlay`, and the startShow watchdog
     * treats an empty set as "nothing shown".
     */
    private var mMonitorsReadySet = ConcurrentHashMap<Int, Boolean>()
    private var mConnectListener: MYConnectListener? = null

    /**
     * Counts connect attempts, starting at 1. `reConnect` raises it to 2 and fails on the next
     * call, so each run gets one retry; a channel going live resets it to 1.
     */
    var mConnectNum = 1
    /**
     * The channel passed with state reports and used for device commands. It changes from 0 only
     * when the first live channel arrives and the option supports a fast channel.
     */
    var defaultAvChannel = 0
    /**
     * Start time in millis, set by `startPlay`. `decodeSuccess` logs the elapsed time and resets
     * it to 0. After that the 3-second offline window can no longer match, since the elapsed time
     * becomes the full epoch millis.
     */
    var mLoadTime = 0L
    /**
     * Device time in seconds; it is multiplied by 1000 before formatting.
     */
    private var mDeviceTime = 0L
    var mHandler: P2pHandler? = null
    var mMediaDataListener: MediaDataListener? = null
    private var mSimpleIRegisterIOTCListener: SimpleIRegisterIOTCListener? = null
    /**
     * Its time zone is replaced with the device's zone once the first channel connects, so frame
     * times are then formatted in device-local time.
     */
    private var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * 数据回调监听
     */
    val videoRecvFrameListener = object : MediaDataListener.VideoRecvFrameListener {

        // Converts the device's seconds to millis for `Date`. For example, time 1000 becomes
        // `Date(1000000)`, and the formatted string goes with the raw seconds to the handler's
        // time listener, if one is set.
        override fun getDeviceGunTime(time: Long) {
            mDeviceTime = time
            val dateTime = sdf.format(Date(mDeviceTime * 1000))
            mHandler?.mMYCameraTimeListener?.getDeviceTime(mDeviceTime, dateTime)
        }
    }

    /**
     * 初始化SDK
     */
    @SuppressLint("HardwareIds")
    fun init(application: Application, privateKey: String, sdkLicenseKey: String, listener: MYInitListener? = null) {
        //初始化APP
        MYApplication(application)
        //初始化服务器 ca 证书
        SSLConstant.initMqttCAPath(application)
        //初始化sharedpref
        SharedPrefsManager.initialize(application, "belvirex_sdk_prefs")
        //初始化IOTC
        Camera.TK_initIOTCWithLicenseKey(application, privateKey, sdkLicenseKey, object : TK_Listener {

            override fun success() {
                logI("IOTC初始化成功")
                listener?.onSuccess()
            }

            // The listener receives the mapped SDK code from `getErrorCode`, not the raw IOTC
            // code.
            override fun failure(errorCode: Int) {
                logE("IOTC初始化失败，错误码code = ${getErrorCode(errorCode)}")
                listener?.onFail(getErrorCode(errorCode))
            }

            override fun doInBackground() {

            }
        })
        // Runs as soon as `TK_initIOTCWithLicenseKey` returns, without waiting for its success or
        // failure callback.
        setRegion();
    }


    /**
     * 设置连接超时时间，超时后按连接失败处理
     */
    private fun setConnectTimeOut(time: Long) {
        // `ConnectTimeDownUtil` is a shared instance, so starting it here replaces any countdown
        // that is running. `cancelTimeDown` stops it via `onTimeDestroy`.
        ConnectTimeDownUtil.getInstance().onTimeStart(time, object : ConnectTimeDownUtil.TimeListenerCallBack {
            override fun onTimeTick(millisUntilFinished: Long) {

            }

            override fun onTimeFinish() {
                LogUtils.e(TAG, "直播连接超时!");
                // Passing `true` makes the failure report `CONNECT_CONNECT_TIMEOUT` instead of
                // `CONNECT_CONNECT_FAIL`.
                setConnectFail(true)
            }
        })
    }

    /**
     * 区域设置为中国
     */
    private fun setRegion() {
        TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_CN);
    }

    /**
     * 注册IOTC监听
     */
    private fun setConnectListener(connectListener: MYConnectListener?) {
        // The handler and listeners are bound to the current camera, so `startPlay` must have set
        // `mMYCamera` first.
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        mConnectListener = connectListener
        mHandler?.setMYConnectListener(mConnectListener)
        // Each state callback first runs the `connectEnum` branch and then the `errorConnectEnum`
        // branch. A `return` inside the first branch skips the second one entirely.
        mHandler?.setConnectListener(object : ConnectSelfListener() {
            override fun connectState(myConnectState: MyConnectState, channel: Int) {
                when (myConnectState.connectEnum) {
                    // Every `postDelayed` here is preceded by `removeRunable`, so at most one
                    // watchdog is pending at any time.
                    MYConnectEnum.CONNECT_STATE_SESSIONED -> {

                        /**
                         * session已连上，6秒内channel都没有连上则重连
                         */
                        removeRunable()
                        mHandler?.postDelayed(mChannelRunable, 6000)
                    }

                    MYConnectEnum.CONNECT_STATE_CONNECTING -> {
                        removeRunable()
                        // While the session is still connecting, the 10-second session check
                        // replaces any other pending watchdog.
                        mHandler?.postDelayed(mSessionRunable, 10000)
                    }

                    MYConnectEnum.CONNECT_STATE_CHANNEL_CONNECTING -> {
                    }


                    MYConnectEnum.CONNECT_STATE_LIVEDING -> {

                        // With no monitors there is nothing to render, so the watchdogs and the
                        // overall timer stop and no playback starts.
                        if (mVideoMonitors.isEmpty()) {
                            //没有设置textureView
                            removeRunable()
                            cancelTimeDown()
                            return
                        } else {
                            logD("通道连接成功！$channel")
                        }

                        // Resetting here gives the next channel its own single retry through
                        // `reConnect`.
                        mConnectNum = 1 //清除重连次数，下一个channel接着继续连接
                        //第一个通道发送命令给设备
                        if (myConnectState.firstStartConnected && mMYCamera!!.mYPlayOption?.isSupportFastChannel == true) {
                            defaultAvChannel = channel
                            logD("支持选择快的通道发送命令 ，avChannel = $channel")
                        }

                        // 隐私遮蔽不展示任何东西
                        if (mMYCamera?.mYPlayOption?.hidePrivacy == true) {
                            logD("设备开启了隐私遮蔽")
                            removeRunable()
                            cancelTimeDown()
                            setConnectFailState(MYConnectErrorEnum.CONNECT_HIDE_PRIVACY)
                            return
                        }
                        val showOption = StartShowOption()
                        //从后台切换到前台的时候，需要这个字段
                        showOption.fromBackToFore = MYApplication.fromBackgroundToForeground
                        // Starts playback on the channel that just went live, passing along
                        // whether the app has just returned from the background.
                        resumePlay(channel, showOption)

                        // Runs only for the first channel to connect: it arms the 10-second
                        // startShow watchdog, asks for the audio output format on
                        // `defaultAvChannel`, sets live audio, reads the device time zone and
                        // syncs time in local mode.
                        if (myConnectState.firstStartConnected) {
                            logD("第一个通道连接成功！")

                            removeRunable()
                            mHandler?.postDelayed(mStartShowRunable, 10 * 1000)

                            CameraIOCtrlUtil.commandGetAudioOutFormatWithChannel(mMYCamera, defaultAvChannel);

                            logD("直播与卡回放是否在同一通道 = ${mMYCamera?.mYPlayOption?.isLivePlaybackSameChannel}")

                            // When live view and card playback share a channel, live audio is
                            // opened with 0; otherwise it is opened with 1.
                            if (mMYCamera?.mYPlayOption?.isLivePlaybackSameChannel == true) {
                                /**
                                 * 1、直播回放在同一通道
                                 * 2、关闭直播音频
                                 */
                                TUTKLiveOptionHelper.openVoice(0)
                            } else {
                                /**
                                 * 1、直播回放不在同一通道
                                 * 2、打开直播音频
                                 */
                                TUTKLiveOptionHelper.openVoice(1)
                            }

                            TUTKLiveOptionHelper.getTimeZone(mMYCamera!!, object : MYGetTimeZoneListener {
                                override fun onGetTimeZone(timeZone: TimeZone) {
                                    sdf.timeZone = timeZone
                                }
                            })

                            //本地模式下将手机时间同步到设备
                            if (mMYCamera?.isLocalMode == true) {
                                TUTKLiveOptionHelper.syncPhoneTime2Device(mMYCamera)
                            }
                        }
                    }

                    // Once some or all monitors are showing, no watchdog or overall timeout is
                    // needed any more.
                    MYConnectEnum.CONNECT_STATE_PART_LIVED -> {
                        removeRunable()
                        cancelTimeDown()
                    }

                    MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL -> {
                        removeRunable()
                        cancelTimeDown()
                    }

                    MYConnectEnum.CONNECT_STATE_FAILED,
                    MYConnectEnum.CONNECT_STATE_NO_STARTED -> {
                    }
                }

                when (myConnectState.errorConnectEnum) {
                    // These errors remove the watchdogs without reconnecting. The overall timer is
                    // not cancelled here, so it can still end in `setConnectFail(true)`.
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD,
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_MAX_SESSIONS,
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL,
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_ERROR_AUTHKEY,
                    -> {

                        removeRunable()
                    }

                    // An offline report leads to a reconnect only during network provisioning or
                    // on a door-lock device. Any other device stops the timer and gives up.
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE -> {
                        logD("设备离线，当前是否配网阶段 = ${mMYCamera?.mYPlayOption?.isDistributionNetwork}")

                        removeRunable()

                        if (mMYCamera?.mYPlayOption?.isDistributionNetwork != true
                            && mMYCamera?.isDoorLockDevice != true
                        ) {
                            // 既不是配网阶段也不是门锁设备，不重连
                            cancelTimeDown()
                            return
                        }

                        // Clearing the provisioning flag means a later offline report qualifies
                        // only for a door-lock device.
                        mMYCamera?.mYPlayOption?.isDistributionNetwork = false

                        // For example, loading at t and going offline at t+2500 ms gives 2500 <
                        // 3000, so it reconnects. Offline at t+3500 ms does nothing more and
                        // leaves the overall timer running.
                        val millis = System.currentTimeMillis() - mLoadTime
                        //进入直播3秒内离线则重连
                        if (millis < 3 * 1000) {
                            logE("配网阶段或者门锁,进入直播3秒内显示离线，进行重连")
                            reConnect()
                        }

                    }

                    // Low-power devices get a reconnect on timeout, and others stop the timer. The
                    // watchdogs are removed in both cases.
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT -> {
                        removeRunable()

                        //低功耗设备连接超时直接进行重连
                        if (mMYCamera?.lowPowerDevice == true) {
                            logD("低功耗设备连接失败进行重连")
                            reConnect()
                        } else {
                            cancelTimeDown()
                        }
                    }

                    MYConnectErrorEnum.CONNECT_START_SHOW_TIME_RECEPTION -> {
                        logE("startShow 出图超时，进行重连！")
                        reConnect()
                    }

                    else -> {
                    }
                }
            }
        })

        // A new media listener is registered on every call, after the previous one is unregistered.
        if (mMediaDataListener != null) {
            // The old listener is unregistered first so the camera never holds two at once. The
            // new one is bound to the `mHandler` created in this `startPlay` call.
            mMYCamera?.TK_unregisterMediaDataListener(mMediaDataListener)
        }
        mMediaDataListener = MediaDataListener(mHandler)
        mMYCamera?.TK_registerMediaDataListener(mMediaDataListener)
        mMediaDataListener?.setVideoRecvFrameListener(videoRecvFrameListener)
    }

    /**
     * 设置连接状态
     */
    fun setConnectState(connectState: MYConnectEnum) {
        // `MyConnectState` keeps the state globally, and the report always uses
        // `defaultAvChannel`.
        MyConnectState.connectEnum = connectState
        mHandler?.dealConnectState(MyConnectState.connectEnum, null, defaultAvChannel)
    }

    /**
     * 设置连接错误状态
     */
    fun setConnectFailState(connectErrorState: MYConnectErrorEnum) {
        // Sends only an error, with a null state.
        mHandler?.dealConnectState(null, connectErrorState, defaultAvChannel)
    }

    /**
     * 连接失败
     */
    private fun setConnectFail(isTimeOut: Boolean) {
        if (isTimeOut) {
            setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT)
        } else {
            setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_FAIL)
        }

        // The failure is reported while the app listener is still attached, and only then is the
        // listener removed from the handler.
        mHandler?.setMYConnectListener(null)

        cancelTimeDown()
        removeRunable()
    }

    /**
     * 设置渲染View
     */
    fun setTextureView(videoMonitors: ArrayList<VideoMonitor>, listener: MYMonitorListener?) {

        mVideoMonitors = videoMonitors

        // A new set of monitors starts with no channel marked ready.
        mMonitorsReadySet.clear()
        val size = videoMonitors.size
        for (i in 0 until size) {
            videoMonitors[i].TK_setMonitorListener(object : InterfaceCtrl.SimpleMonitorListener() {
                override fun monitorIsReady(channel: Int, ready: Boolean) {
                    super.monitorIsReady(channel, ready)


                    //通道1已就绪过时，记为通道2
                    var newChannel = channel;
                    //加载成功过 不继续加载
                    if (channel == 0 && mMonitorsReadySet.containsKey(channel)) {
                        logE("通道0 加载成功过 不继续加载！")
                        return
                    }
                    // A repeated ready report for channel 1 is stored under key 2. For example,
                    // two reports for channel 1 give keys 1 and 2, and any further report also
                    // maps to 2.
                    if (channel == 1 && mMonitorsReadySet.containsKey(channel)) {
                        newChannel = channel + 1;
                    }

                    // Only channel 0's first readiness enables bitrate changes and logs the
                    // connect duration and session mode, and the logging happens only for a
                    // non-empty device id.
                    if (channel == 0) {
                        ReduceBitrateHelper.enableSetupChangeBitrate(mMYCamera, 0)
                        val deviceId = mMYCamera?.deviceId

                        deviceId?.let { devId ->
                            if (devId.isNotEmpty()) {
                                cameraConnectLogHelper.tkConnectSpendTime(
                                    mMYCamera?.deviceId ?: "",
                                    connectionSpendTime[devId] ?: 0L
                                )

                                mMYCamera?.getSessionMode()?.let {
                                    cameraConnectLogHelper.tkConnectMode(devId, it)
                                }
                            }
                        }
                    }

                    // The map is updated before `showSoftMonitorView` reads it, so the channel
                    // that just reported counts towards the device-type check.
                    mMonitorsReadySet[newChannel] = true

                    logD("准备完毕：${channel} , newChannel = $newChannel ,monitorSet = $mMonitorsReadySet")

                    mHandler?.mConnectDetailMap?.put(newChannel, "已出图");

                    //UI刷新
                    showSoftMonitorView()
                    // The listener receives the remapped channel, not the raw one from the
                    // callback.
                    listener?.monitorSuccess(newChannel)
                }
            })
        }
    }


    /**
     * 开始连接
     */
    fun startPlay(deviceId: String, mYPlayOption: MYPlayOption?, listener: MYConnectListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        mMYCamera = camera
        // An unknown device id leaves `mMYCamera` null, and every other entry point then returns
        // early.
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logD("startPlay() ，deviceId  = $deviceId")

        mMYCamera!!.mYPlayOption = mYPlayOption
        // This shortcut needs an existing handler, a non-null option, live and playback on
        // separate channels, and a single-lens camera. It then restarts playback on the current
        // connection and skips the new handler, listeners, timeout and reconnect logic.
        if (mHandler != null && mYPlayOption != null && !mYPlayOption.isLivePlaybackSameChannel && mMYCamera?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            mHandler?.firstConnectChannel = true
            p2pPlayManager()?.start()
            return
        }

        // Each full `startPlay` builds a new handler, and the state and media listeners registered
        // next are bound to it.
        mHandler = P2pHandler(mMYCamera)

        // 记录开始连接的时间
        mLoadTime = System.currentTimeMillis()

        setConnectListener(listener)

        //设置连接超时时间 - start
        if (mVideoMonitors.isNotEmpty() && mYPlayOption != null) {
            setConnectTimeOut(mYPlayOption.totalTimeOut)
            IOTCAPIs.IOTC_Setup_Session_Alive_Timeout((mYPlayOption.totalTimeOut / 1000).toInt())
        }

        mMonitorsReadySet.clear()

        if (mSimpleIRegisterIOTCListener != null) {
            mMYCamera!!.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener)
        }
        // Each override calls `super` first so the handler receives the event, then records it
        // through the connect log helper.
        mSimpleIRegisterIOTCListener = object : SimpleIRegisterIOTCListener(mHandler) {
            override fun receiveSessionInfo(camera: Camera?, e: Int) {
                super.receiveSessionInfo(camera, e)
                cameraConnectLogHelper.tkOnConnect(camera?.devUID ?: "", camera, e)
            }

            override fun receiveChannelInfo(camera: Camera?, channelId: Int, avChannel: Int) {
                super.receiveChannelInfo(camera, channelId, avChannel)
                cameraConnectLogHelper.tkChannelStatus(camera?.devUID ?: "", channelId, avChannel)
            }
        }
        mMYCamera!!.TK_registerIOTCListener(mSimpleIRegisterIOTCListener)

        mConnectNum = 1

        // The global disconnect flag is consumed once here. A full reconnect follows after 500 ms,
        // and the connected-state checks below are skipped.
        if(Constant.TUTK_DISCONNECT_ALL_DEVICE) {
            Constant.TUTK_DISCONNECT_ALL_DEVICE = false
            mHandler?.postDelayed({
                logI("有主动断开连接，执行重连！")
                connect()
            }, 500)

            return
        }


        // 只有在确保session 和所有 通道都连接成功的情况下 才直接调用在线流播放接口取流
        var channelConnected = false
        var channelConnected1 = false
        var channelConnected2 = false
        val sessionConnected = mMYCamera!!.TK_isSessionConnected()
        channelConnected = getChannelConnected(0)
        channelConnected1 = getChannelConnected(1)
        channelConnected2 = getChannelConnected(2)

        logD("session = $sessionConnected, channel = $channelConnected, channel1 = $channelConnected1")
        logD("设备类型，deviceType = ${mMYCamera!!.deviceType}")

        // Channels needed: single and ling need 0; double, door lock and third need 0 and 1; real
        // third needs 0, 1 and 2. When they are met, each channel is marked live through the
        // handler instead of reconnecting.
        when (mMYCamera!!.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> if (sessionConnected && channelConnected) {
                setLivingState(0)

                connectedAndShow(deviceId)
                return
            }

            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_DOOR_LOCK, MYDeviceTypeEnum.CAMERA_THIRD -> if (sessionConnected && channelConnected && channelConnected1) {
                setLivingState(0)
                setLivingState(1)

                connectedAndShow(deviceId)
                return
            }

            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> if (sessionConnected && channelConnected && channelConnected1 && channelConnected2) {
                setLivingState(0)
                setLivingState(1)
                setLivingState(2)

                connectedAndShow(deviceId)
                return
            }

        }

        // The labels "2" here and "1" in `connectedAndShow` record which of the two paths was
        // taken.
        cameraConnectLogHelper.tkConnectType(deviceId, "2")
        connect()
    }

    /**
     * 断开旧连接后重新连接并开始播放
     */
    private fun connect() {
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        //清除所有命令
        mMYCamera?.TK_removeAllCmd()
        //断开连接
        p2pPlayManager()?.disconnect()
        cameraConnectLogHelper.tkDisconnect(mMYCamera?.deviceId ?: "")

        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        //延时200毫秒后再建立新连接
        mHandler?.postDelayed({
            p2pPlayManager()?.connect()
            connectionSpendTime[mMYCamera?.deviceId ?: ""] = System.currentTimeMillis()
            cameraConnectLogHelper.tkCameraConnect(mMYCamera?.deviceId ?: "", false)
            p2pPlayManager()?.start()
        }, 200)
    }

    /**
     * 已连接直接出图时调用
     */
    private fun connectedAndShow(deviceId: String) {
        cameraConnectLogHelper.tkConnectType(deviceId, "1")
        // Clears the background-to-foreground flag once the existing connection is reused.
        if (MYApplication.fromBackgroundToForeground) {
            MYApplication.fromBackgroundToForeground = false
        }
    }

    /**
     * session连接超时检测Runable
     */
    var mSessionRunable = Runnable {
        if (mMYCamera?.TK_isSessionConnected() != true) {
            logE("设备10秒session还未连上，进行重连")
            reConnect()
        }
    }

    /**
     * 通道连接超时检测Runable
     */
    var mChannelRunable = Runnable {
        var channelConnected = false
        var channelConnected1 = false
        var channelConnected2 = false

        channelConnected = getChannelConnected(0)
        channelConnected1 = getChannelConnected(1)
        channelConnected2 = getChannelConnected(2)

        if (!channelConnected && !channelConnected1  && !channelConnected2) {
            logE("设备6秒channel一个都没有连上，进行重连")
            reConnect()
        }
    }

    /**
     * startShow回调超时Runable
     */
    var mStartShowRunable = Runnable {
        if (mMonitorsReadySet.isEmpty()) {
            logE("设备10秒startShow一个都没有成功，进行重连")
            reConnect()
        }
    }

    /**
     * 移除Runnable
     */
    private fun removeRunable() {
        mHandler?.removeCallbacks(mSessionRunable)
        mHandler?.removeCallbacks(mChannelRunable)
        mHandler?.removeCallbacks(mStartShowRunable)
    }

    /**
     * 尝试重连
     */
    private fun reConnect() {
        // For example, a first call with `mConnectNum` 1 sets it to 2 and connects again. A second
        // call finds 2 and reports `CONNECT_CONNECT_FAIL`.
        if (mConnectNum >= 2) {
            setConnectFail(false)
        } else {
            mConnectNum++
            logD("连接次数 = $mConnectNum")
            connect()
        }
    }

    /**
     * 绑定播放渲染chanell
     */
    fun attachMonitor(videoMonitorMap: Map<VideoMonitor, Int>) {
        // Rebinding monitors to channels makes earlier readiness stale, so the set is emptied
        // before the manager attaches them.
        mMonitorsReadySet.clear()
        p2pPlayManager()?.attachMonitor(videoMonitorMap)
    }

    /**
     * 展示硬解SoftMonitor
     */
    private fun showSoftMonitorView() {
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // Single and ling succeed when channel 0 or 1 is ready. Double and door lock need both,
        // and third and real third need 0, 1 and 2; short of that, `CONNECT_STATE_PART_LIVED` is
        // reported.
        when (mMYCamera!!.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> if (mMonitorsReadySet.containsKey(0) || mMonitorsReadySet.containsKey(1)) {
                decodeSuccess()
            }

            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> if (mMonitorsReadySet.containsKey(0) && mMonitorsReadySet.containsKey(1)) {
                decodeSuccess()
            } else {
                setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED)
            }

            MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_REAL_THIRD -> if (mMonitorsReadySet.containsKey(0) && mMonitorsReadySet.containsKey(1) && mMonitorsReadySet.containsKey(
                    2
                )
            ) {
                decodeSuccess()
            } else {
                setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED)
            }
        }
    }

    /**
     * 解码成功
     */
    private fun decodeSuccess() {
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // Only the first success after `startPlay` logs the total time. The integer division drops
        // the fraction, so 4500 ms logs 4.
        if (mLoadTime > 0) {
            logI("解码成功 连接总耗时：" + (System.currentTimeMillis() - mLoadTime) / 1000 + "秒")
        }
        mLoadTime = 0
        setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL)
        logD("MyConnectState = $MyConnectState")
    }

    /**
     * P2PPlayManager获取
     */
    private fun p2pPlayManager(): P2pPlayManager? {
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return null
        }

        // The manager is looked up by device id and re-pointed if its stored id differs from the
        // current camera's.
        val p2pPlayManager = P2pPlayManager.getInstance(mMYCamera!!.deviceId)

        if (mMYCamera!!.deviceId != p2pPlayManager?.deviceId) {
            p2pPlayManager.updateDeviceId(mMYCamera!!.deviceId)
        }
        return p2pPlayManager
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        mMYCamera ?: run {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // Stops in this order: watchdogs, paused rendering, the stream, the connection, then the
        // overall timer. The camera, handler and listeners stay in place until `releasePlay`.
        removeRunable()
        pausePlay()
        p2pPlayManager()?.stop()
        p2pPlayManager()?.disconnect()
        cameraConnectLogHelper.tkDisconnect(mMYCamera?.deviceId ?: "")

        cancelTimeDown()
    }

    /**
     * 恢复播放
     */
    fun resumePlay(integer: Int? = null, startShowOption: StartShowOption) {

        mMYCamera ?: return

        // Like `startPlay`, it consumes the global disconnect flag and reconnects after 500 ms
        // instead of resuming.
        if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
            Constant.TUTK_DISCONNECT_ALL_DEVICE = false
            mHandler?.postDelayed(
                {
                    logI("异常断开连接，执行重连！")
                    connect()
                }, 500
            )

            return
        }

        p2pPlayManager()?.resumePlay(integer, mVideoMonitors,startShowOption)
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        mMYCamera ?: return
        p2pPlayManager()?.pausePlay(mVideoMonitors)

        // Emptying the set makes the next readiness reports count as fresh, including a new first
        // report for channel 0.
        mMonitorsReadySet.clear()
    }

    /**
     * 释放资源
     */
    fun releasePlay() {
        LogUtils.d(TAG, "releasePlay() 释放资源")
        // 部分必须释放的监听器
        mMYCamera?.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener)
        mMYCamera?.TK_unregisterMediaDataListener(mMediaDataListener)

        mSimpleIRegisterIOTCListener = null

        removeRunable()
        // Removing every callback and message also drops any delayed connect or reconnect posted
        // to this handler.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null

        mVideoMonitors.clear()
        mMonitorsReadySet.clear()
        // Resets the shared fields to their starting values so the next `startPlay` begins clean.
        defaultAvChannel = 0
        mMYCamera = null
        mConnectNum = 1
        MyConnectState.clear()

        TUTKLiveOptionHelper.release()

        cancelTimeDown()

        ReduceBitrateHelper.release()
    }

    /**
     * 检测连接
     */
    fun checkDeviceConnection(): Boolean {
        // Reports only the session state, not whether any channel is connected.
        return mMYCamera?.TK_isSessionConnected() == true;
    }


    /**
     * 设置直播状态
     */
    private fun setLivingState(channel: Int) {
        // Reports a live state for one channel through the handler, the same path used for states
        // coming from the device.
        mHandler?.dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, channel)
    }

    /**
     * 取消连接超时时间
     */
    private fun cancelTimeDown() {
        // Stops the shared countdown, so no timeout failure fires afterwards.
        ConnectTimeDownUtil.getInstance().onTimeDestroy()
    }

    /**
     * 获取通道连接成功返回
     *
     * @param channel 通道0，1，2
     */
    private fun getChannelConnected(channel: Int): Boolean {
        // A null camera counts as not connected.
        return mMYCamera?.TK_isChannelConnected(channel) == true
    }

    /**
     * IOTC错误码转换为SDK错误码，未知错误返回-1
     */
    private fun getErrorCode(errorCode: Int): Int {
        // For example, -40032 and -20031 both give -3, -1005 gives -1004, and any unlisted code
        // such as -99 gives -1.
        return when (errorCode) {
            -40032, -20031 -> -3
            -10003 -> -10003
            -10000 -> -10000
            -3 -> -3
            -1005, -1004 -> -1004
            else -> -1
        }
    }

    /**
     * Every message is tagged with this object's `TAG`.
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
