/*
 * Drives one camera's live view and recorded playback over the jp2p RtcCamera link. Each caller
 * request becomes an RtcCommander command, and each device reply is routed back to the caller that
 * asked for it. A request stores its listener in the listeners map under a one-letter tag, and
 * cameraEventListener.onReceiveUserData looks that listener up again by reply code when the answer
 * arrives. startPlay or resumePlay binds the video monitors, then either connects or asks for live
 * video, and arms a timeout; monitor-ready callbacks cancel the timeout and report partial or full
 * live state through connectListener. Connection errors are retried a limited number of times
 * through retConnectRunnable, and releasePlay drops the camera and sets isRelease so pending
 * timers fall silent.
 */
package com.belvirex.androidmysdk.impl

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.help.PlayBackHelp
import com.belvirex.androidmysdk.help.handler.GlobalHandler
import com.belvirex.androidmysdk.help.handler.P2pHandler
import com.belvirex.androidmysdk.init.JaRtcPlayerServiceInterface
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
import com.belvirex.androidmysdk.util.FileUtils
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.PlayerUtil
import com.belvirex.androidmysdk.util.TimeUtils
import com.belvirex.androidmysdk.util.toHexString
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.RtcCommander
import com.belvirex.jp2p.camera.JaVideoMonitor
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.belvirex.jp2p.utils.toIntLittle
import com.tutk.IOTC.Packet

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.concurrent.thread

/**
 * deviceInfo selects the camera from RtcCameraManager. It also supplies the local-mode,
 * device-type and low-power flags used when connecting and when parsing replies.
 */
class JaRtcPlayerServiceImpl(val deviceInfo: MYDeviceInfo) : JaRtcPlayerServiceInterface {

    /**
     * This is null when the manager has no camera for deviceInfo, and again after releasePlay;
     * most public methods return early when it is null.
     */
    private var camera: RtcCamera? = RtcCameraManager.getCamera(deviceInfo)
    /**
     * Built once from the initial camera and never rebuilt; it is null only when that first camera
     * was null.
     */
    private var commander: RtcCommander? = camera?.let { RtcCommander(it) }

    /**
     * Formats device time for the camera-time listener and for logs. Its zone is switched to
     * gmtTimeZone whenever a timezone reply arrives; until then it uses the JVM default zone.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    }
    /**
     * Base time that dateFormat.format treats as epoch milliseconds, read from reply 1073741825.
     * onTimeBack adds each reported time to it to produce gun2Time.
     */
    private var timeBase = 0L
    /**
     * Passed to P2pHandler.prasePtzPosition when a PTZ position reply is parsed.
     */
    private var ptzFlip = false
    /**
     * Kept from getDetectEventsVideoList so the reply is parsed with the same flag the request was
     * sent with.
     */
    private var supportEventEnd = false
    /**
     * Both zone strings stay at "GMT+08:00" until a timezone reply sets them. gmtTimeZone decides
     * the day start that getRecordFilesList and getMoveRecordTimeList compute.
     */
    private var gmtTimeZone = "GMT+08:00"
    private var deviceTimeZone = "GMT+08:00"
    /**
     * Holds one pending listener per tag, so a new request with the same tag replaces the old
     * listener and only the latest caller gets the reply. Reads cast each value back to one
     * listener type, so every tag must always hold that same type.
     */
    private val listeners: MutableMap<String, Any?> by lazy { mutableMapOf() }
    /**
     * Bitmaps for the screenshot in progress, keyed by target path. The map is cleared at the
     * start of each screenshot call.
     */
    private val snapshotResult: MutableMap<String, Bitmap> by lazy { mutableMapOf() }
    /**
     * The last request given to screenshot; handleCapture reads its params to find target paths.
     */
    private var snapshotData: SnapshotData? = null
    private var connectListener: MYConnectListener? = null
    /**
     * Day start in seconds of the last record-list request. The reply is asynchronous and is
     * decoded against this stored value, not against anything sent with it.
     */
    private var searchDataZeroTime = 0L
    private var moveDataZeroTime = 0L
    /**
     * Set from timezone replies; it becomes false when a reply lacks the daylight field.
     */
    private var isDSTTime = true
    /**
     * Current stream position in epoch milliseconds, updated by onTimeBack. Same-channel pause and
     * resume send it so playback stops and continues at that point.
     */
    private var gun2Time = 0L

    /**
     * A CopyOnWriteArrayList iterates over a snapshot, so a forEach already running continues even
     * if a setter clears and refills the list at the same moment.
     */
    private val monitors: CopyOnWriteArrayList<JaVideoMonitor> by lazy { CopyOnWriteArrayList() }
    /**
     * Set by releasePlay and cleared again by the two texture-view setters. While it is true,
     * timeoutRunnable and retConnectRunnable return without doing anything.
     */
    private var isRelease = false
    /**
     * True while a failed connect should be retried. resetReconnected sets it; it is cleared when
     * live video is requested on a connected camera, when a monitor in setJaRtcTextureView becomes
     * ready, or when the timeout fires.
     */
    private val needRetry: AtomicBoolean by lazy { AtomicBoolean(false) }
    /**
     * Counts monitors ready since the last attach, detach, error or transmit end. It is compared
     * with camera.numOfStreams to choose between PART_LIVED and PART_LIVED_ALL.
     */
    private val readyCount: AtomicInteger by lazy { AtomicInteger() }
    /**
     * Retries left. resetReconnected sets it to 3 and onError decrements before testing, so the
     * first error leaves 2 and retries, the second leaves 1 and retries, and the third leaves 0
     * and is reported as a failure.
     */
    private val reconnectCount: AtomicInteger by lazy { AtomicInteger() }

    private var playOption: MYPlayOption? = null
    /** The file each recording channel was asked to land in ("" or none: the library's own file). */
    private val recordPaths: MutableMap<Int, String> by lazy { mutableMapOf() }

    /**
     * Rebinds every known monitor to the camera on its own streamId and starts receiving camera
     * events. readyCount restarts at 0 so live-state counting begins afresh.
     */
    private fun attachCamera() {
        val camera = this.camera ?: return
        readyCount.set(0)
        monitors.forEach {
            it.attachCamera(camera, it.streamId)
        }
        camera.registerCameraEventListener(cameraEventListener)
    }

    /**
     * Undoes attachCamera but keeps the monitors in the list, so a later attachCamera can bind
     * them again.
     */
    private fun detachCamera() {
        readyCount.set(0)
        monitors.forEach {
            it.detachCamera()
        }
        camera?.unRegisterCameraEventListener(cameraEventListener)
    }

    @Synchronized
    private fun handleCapture(monitor: JaVideoMonitor, bitmap: Bitmap) {
        val params = snapshotData?.params ?: return
        val listener = this.listeners[TAG_CAPTURE_LISTENER] as MYScreenshotListener? ?: return
        // Type 6 and type 7 monitors, which setJaRtcTextureView assigns for cameraType 4, take the
        // second and third param paths. Any other monitor takes the param whose channel equals its
        // streamId. Example: with three params, a type 7 monitor gets params[2].path; with only
        // two params it gets "" and is dropped.
        val path = when (monitor.monitorType) {
            6 -> if (params.size >= 2) params[1].path ?: "" else ""
            7 -> if (params.size >= 3) params[2].path ?: "" else ""
            else -> params.find { monitor.streamId == it.channel }?.path ?: ""
        }
        LogUtils.d(TAG, "handleCapture path:$path ")
        // A capture with no target path is ignored and does not count toward completion.
        if (path.isEmpty()) return
        snapshotResult[path] = bitmap
        // Example: with 3 params, the second bitmap leaves size 2, which is less than 3, so the
        // method waits; the third bitmap brings size to 3 and saving starts.
        if (snapshotResult.size < params.size) return
        // Copied so the background thread works on a fixed set even if a new screenshot clears
        // snapshotResult meanwhile.
        val results = snapshotResult.toMap()
        // Files are written off the calling thread. The result is then posted to the camera's
        // handler, which calls the listener and removes it, so later captures stop at the listener
        // check above.
        thread {
            val pathList = mutableListOf<String>()
            results.forEach { (path, bitmap) ->
                FileUtils.saveBitmap(bitmap, path)
                pathList.add(path)
            }
            camera?.handler?.post {
                if (pathList.isNotEmpty()) {
                    listener.onResult(MYScreenShotEnum.SUCCESS, pathList)
                } else {
                    listener.onResult(MYScreenShotEnum.FAIL_M_1)
                }
                listeners.remove(TAG_CAPTURE_LISTENER)
            }
        }
    }

    /**
     * Sets every monitor's pause flag: true from recordReplayPause, false when playback starts or
     * resumes.
     */
    private fun pauseRender(isPlaying: Boolean) {
        monitors.forEach {
            it.pause = isPlaying
        }
    }

    /**
     * On a connected camera only the live request is sent. Otherwise retries are armed, the
     * connection is started and the timeout is restarted; if no monitor becomes ready within
     * CONNECTED_TIME_OUT, timeoutRunnable reports a timeout failure.
     */
    private fun playLive(camera : RtcCamera) {
        if (camera.connected){
            needRetry.set(false)
            RtcCommander.playLive(camera)
        }
        else {
            resetReconnected()
            readyCount.set(0)
            camera.connect(isLocal = deviceInfo.isLocalMode, isTest = JaRtcLiveServiceImpl.testEnvironment)
            // Removing before posting leaves only one timeout pending when playLive runs again
            // before the first one fires.
            camera.handler.removeCallbacks(timeoutRunnable)
            camera.handler.postDelayed(timeoutRunnable, CONNECTED_TIME_OUT)
        }
    }

    /**
     * The retry step run by retConnectRunnable. Unlike playLive it resets neither reconnectCount
     * nor the timeout, so retries draw down the budget set at the first connect.
     */
    private fun reconnect() {
        val camera = this.camera ?: return
        if (camera.connected) {
            needRetry.set(false)
            RtcCommander.playLive(camera)
        } else {
            camera.connect(isLocal = deviceInfo.isLocalMode, isTest = JaRtcLiveServiceImpl.testEnvironment)
        }
    }

    /**
     * Arms the retry budget that onError uses up.
     */
    private fun resetReconnected() {
        needRetry.set(true)
        reconnectCount.set(3)
    }


    /**
     * 绑定播放监视器
     */
    override fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>) {
        // Replaces all monitors with the map's keys; each value is the stream id that monitor
        // binds to. A null camera or an empty map leaves the current monitors bound.
        LogUtils.d(TAG, "attachMonitor:$videoMonitorMap")
        val camera = this.camera ?: return
        if (videoMonitorMap.isEmpty()) return
        monitors.forEach {
            it.detachCamera()
        }
        monitors.clear()
        videoMonitorMap.forEach {
            LogUtils.d(TAG, "attachMonitor:${it.value}")
            val jaVideoMonitor =
                it.key.currentView as? JaVideoMonitor ?: it.key.setType(2) as JaVideoMonitor
            jaVideoMonitor.attachCamera(camera, it.value)
            monitors.add(jaVideoMonitor)
        }
    }

    /**
     * 获取直播设备当前在线状态
     */
    override fun checkDeviceConnection(): Boolean {
        LogUtils.d(TAG, "checkDeviceConnection impl");
        // Returns false when the camera is missing or has been released.
        return camera?.connected ?: false
    }

    /**
     * 获取画面是否过曝
     */
    override fun checkIfOverexposure(listener: MYIntegerResultListener?) {
        // Same pattern as most getters here: with no camera or no connection it returns without
        // calling the listener. Otherwise it stores the listener under its tag and sends the
        // command, and the answer arrives later in onReceiveUserData.
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_OVEREXPOSURE] = listener
        commander?.getOverexposure()
    }


    /**
     * 对讲
     */
    override fun cmdStartSpeak(isSpeak: Boolean) {
        if (isSpeak) {
            commander?.startSpeak()
        }else{
            commander?.stopSpeak()
        }
    }

    /**
     * 获取告警事件录像列表
     * @param zeroTime 时区的零点的秒
     */
    override fun getDetectEventsVideoList(
        zeroTime: Long,
        type: Int,
        supportEventEnd: Boolean,
        listener: MYGetDetectEventVideoListener?
    ) {
        // The flag is stored before sending so the reply parser uses the value that was requested.
        this.listeners[TAG_EVENT_RECORD_FILE_LISTENER] = listener
        this.supportEventEnd = supportEventEnd
        LogUtils.d(TAG, "getDetectEventsVideoList,zeroTime:$zeroTime")
        commander?.getDetectEventsVideoList(zeroTime, type, supportEventEnd)
    }

    /**
     * 获取设备时区
     */
    override fun getDeviceTimezone(
        newTimeZone: Boolean,
        appDefault: Boolean,
        listener: MYSettingTimezoneListener?
    ) {
        // The listener may be null, as when onMonitorReady calls this; storing null removes any
        // timezone listener set earlier.
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_DEVICE_TIME_ZONE] = listener
        commander?.getTimeZone(newTimeZone, appDefault)
    }

    /**
     * 获取当前设备音量
     */
    override fun getDeviceVolume(listener: GetVolumeListener) {
        // Unlike the silent getters, the volume methods report "camera not connected" to their
        // listener.
        val camera = this.camera
        if (camera == null || !camera.connected) {
            listener.onGetVolumeFailure("camera not connected")
            return
        }
        listeners[TAG_GET_VOLUME_LISTENER] = listener
        commander?.getVolume()
    }

    /**
     * 获取动检时间列表
     * @param date 日期
     */
    override fun getMoveRecordTimeList(date: String, listener: MYGetMoveDetectListListener?) {
        this.listeners[TAG_MOVE_DETECT_EVENT_LISTENER] = listener
        // TimeUtils returns milliseconds, and dividing by 1000 gives seconds; for example,
        // 86_400_000 becomes 86_400. The result is kept in moveDataZeroTime for decoding the
        // reply.
        val zeroTime = TimeUtils.getZeroTimestamp(date, gmtTimeZone, false) / 1000
        moveDataZeroTime = zeroTime
        commander?.getAlarmRecordTimeList(0, zeroTime)
    }

    /**
     * 获取运营商和信号强度
     */
    override fun getOperatorsAndSignals(listener: MYGetOperatorsAndSignalsListener?) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_OPERATOR_SIGNAL] = listener
        commander?.getOperatorsAndSignals()
    }

    /**
     * 获取光学变焦级别
     */
    override fun getOpticalZoom(listener: MYIntegerResultListener) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_ZOOM_LISTENER] = listener
        // cameraType 0 uses getZoom and every other type uses getZoomThree. Both replies are
        // handled by the same branch in onReceiveUserData.
        if (camera.cameraType == 0) {
            commander?.getZoom()
        } else {
            commander?.getZoomThree()
        }
    }

    /**
     * 获取回放录像列表
     */
    override fun getRecordFilesList(date: String, listener: MYGetRecordFilesListListener?) {
        listeners[TAG_ALL_RECORD_FILE_LISTENER] = listener
        // The day start is taken in the device's gmtTimeZone, which stays "GMT+08:00" until a
        // timezone reply arrives.
        searchDataZeroTime = TimeUtils.getZeroTimestamp(date, gmtTimeZone, false) / 1000
        LogUtils.d(
            TAG,
            "date:${date} ,isDSTTime:${isDSTTime}, gmtTimeZone:${gmtTimeZone} , searchDataZeroTime:${searchDataZeroTime}"
        )
        commander?.getPlaybackList(searchDataZeroTime, 0)
    }

    /**
     * 获取SD卡状态
     */
    override fun getSdCardState(listener: MYSDCardStateListener?) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_SD_STATE] = listener
        commander?.getSDCardState()
    }

    /**
     * 获取图像质量
     */
    override fun getVideoDefinition(getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_GET_VIDEO_DEFINITION_LISTENER] = getVideoDefinitionListener
        commander?.getQVGA()
    }

    /**
     * 使用对讲
     */
    override fun intercom(listener: MYIntercomListener?) {
        commander?.startSpeak()
        // Success means enableMicrophone returned 0. A null camera gives null, which reports false
        // even though startSpeak has already been sent.
        val code = camera?.enableMicrophone(true)
        listener?.onResult(code == 0)
    }

    /**
     * 开启雨刷
     */
    override fun openWipers(time: Int, listener: MYBooleanResultListener) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_CLEAN_WIPERS_LISTENER] = listener
        commander?.cleanWipers(time)
    }

    /**
     * 暂停播放
     */
    override fun pausePlay() {
        // Stops live video on the device, then unbinds monitors and events. The connection stays
        // open for resumePlay.
        commander?.stopLive()
        detachCamera()
    }

    /**
     * 停止回放命令
     */
    override fun recordReplayEnd() {
        commander?.sendPlaybackCommandSameChannel(1, 0)
    }

    /**
     * 快进to比例
     * 仅支持同通道回放
     */
    override fun recordReplayFastForward(playbackMultipleEnum: MYPlaybackMultipleEnum) {
        // Each speed maps to a fixed device code sent on the same channel with time 0. The when is
        // an exhaustive expression, so a new enum value will not compile until it is mapped here.
        val value = when (playbackMultipleEnum) {
            MYPlaybackMultipleEnum.MULTIPLE_1 -> 5
            MYPlaybackMultipleEnum.MULTIPLE_2 -> 4
            MYPlaybackMultipleEnum.MULTIPLE_4 -> 22
            MYPlaybackMultipleEnum.MULTIPLE_16 -> 23
        }
        commander?.sendPlaybackCommandSameChannel(value, 0)
    }

    /**
     * 暂停回放
     * @param isEventListMode 是否是事件列表模式
     */
    override fun recordReplayPause(isEventListMode: Boolean) {
        // Rendering is paused before the command. Event-list mode sends zeros, while same-channel
        // mode sends the current gun2Time.
        pauseRender(true)
        if (isEventListMode) {
            commander?.sendPlaybackCommandEventListMode( 49, 0, 0, 0)
        } else {
            commander?.sendPlaybackCommandSameChannel(0, gun2Time)
        }
    }

    /**
     * 恢复回放
     * @param isEventListMode 是否是事件列表模式
     */
    override fun recordReplayResume(isEventListMode: Boolean) {
        // attachCamera rebinds monitors and resets readyCount before rendering is unpaused and the
        // resume command is sent.
        attachCamera()
        pauseRender(false)
        if (isEventListMode) {
            commander?.sendPlaybackCommandEventListMode(50, 0,0,0)
        } else {
            commander?.sendPlaybackCommandSameChannel(20, gun2Time)
        }
    }

    /**
     * 开始回放录像
     */
    override fun recordReplayStart(
        time: Long,
        isFirstDrag: Boolean,
        isEventListMode: Boolean,
        type: Long,
        framesId: Long,
        listener: MYPlaybackListener?
    ) {
        this.listeners[TAG_PLAY_BACK_EVENT_LISTENER] = listener
        LogUtils.d(TAG, "是否回放第一次拖动 = $isFirstDrag ,是否事件列表模式 = $isEventListMode 开始回放时间：$time")
        // The first drag takes priority (16) even in event-list mode; after that, event-list mode
        // gives 48, and anything else gives 6. Example: isFirstDrag false and isEventListMode true
        // send 48 together with type and framesId.
        val command =
            if (isFirstDrag) 16 else if (isEventListMode) 48 else 6
        pauseRender(false)
        if (isEventListMode) {
            commander?.sendPlaybackCommandEventListMode( command, time, type, framesId)
        } else {
            commander?.sendPlaybackCommandSameChannel(command, time)
            // Only for code 6 is receiving switched off and straight back on after the command.
            if (command == 6) {
                camera?.setShouldReceive(false)
                camera?.setShouldReceive(true)
            }
        }
    }

    /**
     * 释放对内存的引用
     */
    override fun releasePlay() {
        // isRelease is set first so timeout or retry runnables that fire later return early.
        // Nulling the camera makes most public calls no-ops, and clearing listeners keeps replies
        // from reaching earlier callers.
        isRelease = true
        detachCamera()
        monitors.clear()
        camera = null
        connectListener = null
        listeners.clear()
    }

    /**
     * 恢复播放
     */
    override fun resumePlay(isIntercom: Boolean) {
        // Follows the same path as startPlay but keeps the earlier connectListener and playOption.
        val camera = this.camera ?: return
        attachCamera()
        playLive(camera)
    }

    /**
     * 开启本地录像
     *
     * @param isSys true:系统路径  false：自定义路径
     */
    override fun screenRecord(
        channelId: Int,
        recordPath: String,
        isSys: Boolean,
        listener: MYScreenRecordListener?
    ) {
        // The target path is stored only when recording actually started; onRecordingClose later
        // copies the library's file to it.
        val result = camera?.enableRecording(channelId, true) ?: false
        if (result) recordPaths[channelId] = recordPath
        listener?.recordResult(result)
    }

    /**
     * 截图
     */
    override fun screenshot(
        snapshotData: SnapshotData,
        isMust: Boolean,
        listener: MYScreenshotListener
    ) {
        // Stored so handleCapture can map each captured bitmap to a path.
        this.snapshotData = snapshotData
        val params = snapshotData.params ?: emptyList()
        // Both failures are reported synchronously: FAIL_M_4 when there are no params, FAIL_M_1
        // when there are no monitors.
        if (params.isEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_4)
            return
        }
        if (monitors.isEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_1)
            return
        }
        // Every monitor gets the capture callback, including monitors that are not asked to
        // capture.
        monitors.forEach { monitor ->
            monitor.onCaptured = {
                handleCapture(monitor, it)
            }
        }
        snapshotResult.clear()
        listeners[TAG_CAPTURE_LISTENER] = listener
        // Param i triggers monitors[i], and params beyond the monitor count trigger nothing. The
        // path each bitmap goes to is decided in handleCapture by monitor type or streamId, not by
        // this index.
        params.forEachIndexed { index, _ ->
            if (index < monitors.size) {
                monitors[index]?.captureBitmap()
            }
        }
    }

    /**
     * 设置camera时间的监听
     * @param myRegisterCameraTimeListener 获取摄像头的时间
     * camera time is a long number，thus need convert to time string
     */
    override fun setCameraTimeListener(myRegisterCameraTimeListener: MyRegisterCameraTimeListener?) {
        // Only stored here. It is called on GlobalHandler each time the time-reporting monitor
        // gives a new time.
        listeners[TAG_CAMERA_TIME_LISTENER] = myRegisterCameraTimeListener
    }

    /**
     * 设置设备音量
     */
    override fun setDeviceVolume(
        type: Int,
        vol: Int,
        listener: SetVolumeListener
    ) {
        val camera = this.camera
        if (camera == null || !camera.connected) {
            listener.onSetVolumeFailure("camera not connected")
            return
        }
        this.listeners[TAG_SET_VOLUME_LISTENER] = listener
        // The command takes the volume first and the type second.
        commander?.setVolume(vol, type)
    }

    override fun setFourCameraTextureView(
        videoMonitors: List<JaVideoMonitor>,
        listener: MYMonitorListener?
    ) {
        // 4路视频的视频分发
        readyCount.set(0)
        // Clearing the flag lets timeout and retry runnables act again after an earlier release.
        isRelease = false

        monitors.clear()
        monitors.addAll(videoMonitors)
        // Monitors get stream ids 0 to n-1 by position and type 0. Compared with
        // setJaRtcTextureView, no onTimeBack is set, no timezone is fetched and needRetry is left
        // alone.
        videoMonitors.forEachIndexed { index, monitor ->
            monitor.streamId = index
            monitor.monitorType = 0
            // Example: with numOfStreams 4, the first three ready monitors report PART_LIVED and
            // the fourth reports PART_LIVED_ALL. A null camera counts as one stream.
            monitor.onMonitorReady = {
                listener?.monitorSuccess(monitor.streamId)
                this.camera?.handler?.removeCallbacks(timeoutRunnable)
                readyCount.set(readyCount.get() + 1)
                if (readyCount.get() >= (this.camera?.numOfStreams ?: 1)) {
                    connectListener?.connectState( MyConnectState.apply {
                        connectEnum = MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL
                    })
                } else {
                    connectListener?.connectState(MyConnectState.apply {
                        connectEnum = MYConnectEnum.CONNECT_STATE_PART_LIVED
                    })
                }
            }
        }

    }



    override fun setJaRtcTextureView(
        videoMonitors: List<JaVideoMonitor>,
        listener: MYMonitorListener?
    ) {
        // Installs the monitors for single-camera play, numbering streams by position, choosing
        // which monitor reports stream time, and counting ready monitors toward the live state.
        readyCount.set(0)

        isRelease = false

        monitors.clear()
        monitors.addAll(videoMonitors)
        videoMonitors.forEachIndexed { index, monitor ->
            monitor.streamId = index
            // For cameraType 4, index 1 becomes stream 1 of type 6 and index 2 is moved to stream
            // 1 with type 7, so two monitors show stream 1 and handleCapture tells them apart by
            // type. Index 0 keeps stream 0 and whatever type it already had.
            if (this.camera?.cameraType == 4) {
                if (index == 1) {
                    monitor.monitorType = 6
                }
                if (index == 2) {
                    monitor.streamId = 1
                    monitor.monitorType = 7
                }
            } else {
                monitor.monitorType = 0
            }

            // Only one monitor drives the time display: stream 1 on CAMERA_THIRD devices and
            // stream 0 otherwise. Every other monitor has onTimeBack cleared.
            val isThirdStream =
                deviceInfo.deviceType == MYDeviceTypeEnum.CAMERA_THIRD
            val streamId =
                if (isThirdStream) 1 else 0

            if (monitor.streamId == streamId) {
                // gun2Time is the device base time plus the reported offset; for example, a
                // timeBase of 1_000_000 and a reported time of 500 give 1_000_500. The listener
                // call is posted to GlobalHandler.
                monitor.onTimeBack = { time ->
                    gun2Time = timeBase + time.toInt()
                    GlobalHandler.post {
                        val date = dateFormat.format(gun2Time)
                        val timeListener = listeners[TAG_CAMERA_TIME_LISTENER]
                                as MyRegisterCameraTimeListener?
                        timeListener?.getDeviceTime(gun2Time, date)
                    }
                }
            } else {
                monitor.onTimeBack = null
            }

            monitor.onMonitorReady = {

                LogUtils.d(
                    TAG,
                    "onMonitorReady monitorType:${monitor.monitorType} streamId:${monitor.streamId}"
                )

                if (monitor.streamId == 0) {
                    // When stream 0 is ready, the device timezone is fetched with a null listener
                    // so gmtTimeZone and dateFormat follow the device. Without a playOption, the
                    // new timezone format is assumed.
                    getDeviceTimezone(playOption?.supportNewTimeZone ?: true, false, null)
                }

                this.camera?.handler?.removeCallbacks(timeoutRunnable)
                listener?.monitorSuccess(monitor.streamId)
                needRetry.set(false)
                readyCount.set(readyCount.get() + 1)
                if (readyCount.get() >= (this.camera?.numOfStreams ?: 1)) {
                    connectListener?.connectState(  MyConnectState.apply {
                        connectEnum = MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL
                    })
                } else {
                    connectListener?.connectState( MyConnectState.apply {
                        connectEnum = MYConnectEnum.CONNECT_STATE_PART_LIVED
                    })
                }
            }
        }
    }

    /**
     * 光学变焦
     * @param zoomLevel 级别
     */
    override fun setOpticalZoom(zoomLevel: Int, listener: MYIntegerResultListener) {
        // Always uses setZoomThree, whatever the cameraType, unlike getOpticalZoom.
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_SET_ZOOM_LISTENER] = listener
        commander?.setZoomThree(zoomLevel)
    }

    /**
     * 设置支持的PTZ 旋转镜像信息
     * @param ptzFlip 是否翻转镜头
     */
    override fun setSupportPTZRotationInfo(
        useSupport: Boolean,
        ptzFlip: Boolean,
        listener: MYPtzPositionListener?
    ) {
        // ptzFlip is kept either way. With useSupport false, PTZ replies are still parsed but
        // reach no listener.
        this.ptzFlip = ptzFlip
        if (useSupport) {
            listeners[TAG_PTZ_POSITION_RESULT] = listener
        } else {
            listeners.remove(TAG_PTZ_POSITION_RESULT)
        }
    }

    /**
     * 设置图像质量
     */
    override fun setVideoDefinition(
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?
    ) {
        val camera = this.camera
        if (camera == null || !camera.connected) {
            listener?.onResult(false)
            return
        }
        listeners[TAG_SET_VIDEO_DEFINITION_LISTENER] = listener
        // The first argument is fixed at 0 and the second is the enum's code.
        commander?.setVideoQuality(0, videoDefinition.code)
    }

    /**
     * 开始播放
     * @param connectListener 连接设备的回调
     */
    override fun startPlay(playOption: MYPlayOption?, connectListener: MYConnectListener?) {
        // With no camera nothing happens, and the given connectListener is not stored.
        val camera = this.camera ?: return
        this.connectListener = connectListener
        this.playOption = playOption
        attachCamera()
        playLive(camera)
    }

    /**
     * 停止对讲
     */
    override fun stopIntercom() {
        // The microphone is turned off before stopSpeak, the reverse of the order in intercom.
        this.camera?.enableMicrophone(false)
        commander?.stopSpeak()
    }


    /**
     * 停止播放
     */
    override fun stopPlay() {
        // Unlike pausePlay, this drops the connection. isRelease stays false, so a timeout still
        // pending can still report.
        detachCamera()
        this.camera?.disconnect()
    }

    /**
     * 停止本地录像
     */
    override fun stopScreenRecord(channelId: Int): Boolean {
       // Returns false when there is no camera; the file is handled later in onRecordingClose.
       return camera?.enableRecording(channelId, false) ?: false
    }


    /**
     * 关闭声音监听（静音）
     */
    override fun stopVoiceMonitor(): Boolean {
        return camera?.setMute(true) ?: false
    }

    /**
     * 同步手机时间到设备
     */
    override fun syncPhoneTime2Device(listener: MYSettingListener?) {
        val camera = this.camera ?: return
        if (!camera.connected) return
        listeners[TAG_SET_TIME_2_DEVICE] = listener
        commander?.syncPhoneTime()
    }

    /**
     * 开启声音监听（取消静音）
     */
    override fun voiceMonitor(): Boolean {
        return camera?.setMute(false) ?: false
    }

    override fun closeFilter(channelId: Int) {

    }

    override fun initVoiceMonitor(activity: AppCompatActivity, myVoiceMonitorListener: MYVoiceMonitorListener) {

    }

    override fun openFilter(channelId: Int, videoFilterGroup: String) {
    }


    /**
     * Lazy, so a single instance exists that removeCallbacks can match. Firing clears needRetry,
     * so an error that arrives later is reported as a failure rather than retried.
     */
    private val timeoutRunnable: Runnable by lazy {
        Runnable {
            needRetry.set(false)
            if (isRelease) return@Runnable
            connectListener?.connectState(MyConnectState.apply {
                connectEnum = MYConnectEnum.CONNECT_STATE_FAILED
                errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT
            })
        }
    }

    /**
     * Posted by onError one second after a retryable error.
     */
    private val retConnectRunnable: Runnable by lazy {
        Runnable {
            if (isRelease) return@Runnable
            reconnect()
        }
    }

    private val cameraEventListener by lazy {
        object : SimpleRtcCameraEventListener() {

            /**
             * Each error resets readyCount and spends one retry before the test. While retries
             * remain, a reconnect is scheduled in place of any pending one and connectListener
             * hears nothing; otherwise CONNECT_CONNECT_FAIL is reported.
             */
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                readyCount.set(0)
                reconnectCount.set(reconnectCount.get() - 1)
                if (needRetry.get() && reconnectCount.get() >0) {
                    camera?.handler?.let {
                        it.removeCallbacks(retConnectRunnable)
                        it.postDelayed(retConnectRunnable, 1000)
                    }
                    return
                }
                connectListener?.connectState(  MyConnectState.apply {
                    connectEnum = MYConnectEnum.CONNECT_STATE_FAILED
                    errorConnectEnum = MYConnectErrorEnum.CONNECT_CONNECT_FAIL
                })
            }

            /**
             * Reports that live video is starting. In local mode the phone time is synced first
             * and live video is requested from the sync callback; otherwise it is requested at
             * once.
             */
            override fun onTransmitBegin(camera: Int) {
                super.onTransmitBegin(camera)
                connectListener?.connectState( MyConnectState.apply {
                    connectEnum = MYConnectEnum.CONNECT_STATE_LIVEDING
                })

                if (deviceInfo.isLocalMode) {
                    syncPhoneTime2Device {
                        LogUtils.d(TAG, "onTransmitBegin syncPhoneTime2Device success")
                        commander?.playLive()
                    }
                } else {
                    commander?.playLive()
                }
            }

            override fun onTransmitEnd() {
                super.onTransmitEnd()
                // Clearing the count means monitors that become ready after the next transmit are
                // counted from 0 again.
                readyCount.set(0)
            }

            override fun onReceiveUserData(cmd: Int, data: ByteArray?) {
                super.onReceiveUserData(cmd, data)

                // Each branch reads the listener stored under its tag. A reply with no stored
                // listener is dropped, and the state updates in that branch still run.
                when(cmd) {
                    5024 -> {
                        // A null parse result drops the reply without touching any stored zone.
                        val res = PlayerUtil.handleDeviceTimezone(data) ?: return
                        isDSTTime = res["isDayLightTime"] as Boolean?  ?: false
                        gmtTimeZone = res["gmtTimeZone"] as String? ?: "GMT+08:00"
                        deviceTimeZone = res["deviceTimeZone"] as String? ?: "GMT+08:00"

                        // From here on, dateFormat renders times in the device's zone.
                        dateFormat.timeZone = TimeZone.getTimeZone(gmtTimeZone)
                        (listeners[TAG_GET_DEVICE_TIME_ZONE] as MYSettingTimezoneListener?)?.onSuccess(
                            isDSTTime,
                            gmtTimeZone,
                            deviceTimeZone
                        )
                    }

                    // Handled the same way as 5024, but the payload is parsed by
                    // handleNewDeviceTimezone.
                    P2pHandler.RESP_NEW_TIME_ZONE -> {
                        val res = PlayerUtil.handleNewDeviceTimezone(data) ?: return
                        isDSTTime = res["isDayLightTime"] as Boolean?  ?: false
                        gmtTimeZone = res["gmtTimeZone"] as String? ?: "GMT+08:00"
                        deviceTimeZone = res["deviceTimeZone"] as String? ?: "GMT+08:00"
                        dateFormat.timeZone = TimeZone.getTimeZone(gmtTimeZone)
                        LogUtils.d(TAG, "gmtTimezone:${gmtTimeZone}")
                        (listeners[TAG_GET_DEVICE_TIME_ZONE] as MYSettingTimezoneListener?)?.onSuccess(
                            isDSTTime,
                            gmtTimeZone,
                            deviceTimeZone
                        )
                    }

                    32778 -> {
                        LogUtils.d(TAG, "IOTYPE_USER_IPCAM_SYNC_PHONE_TIME_RESP result:${data?.firstOrNull()?.toInt()}")
                        // Only a first byte of 0 counts as success; any other result calls
                        // nothing.
                        if (data != null && data.isNotEmpty() && data[0].toInt() == 0) {
                            (listeners[TAG_SET_TIME_2_DEVICE] as MYSettingListener?)?.onSuccess()
                        }
                    }

                    P2pHandler.RESP_RECORD_LIST -> {
                        LogUtils.d(TAG, "获取到全录像事件列表--66329  0x10319")
                        LogUtils.d(TAG, "data:${data?.toHexString(true)}")

                        // The elvis return leaves the branch before parsing when no listener is
                        // stored.
                        PlayBackHelp.searchPlayBackVideo(
                            data,
                            searchDataZeroTime,
                            listeners[TAG_ALL_RECORD_FILE_LISTENER] as MYGetRecordFilesListListener? ?: return
                        )
                    }

                    P2pHandler.RESP_PLAY_RECORD, P2pHandler.RESP_PLAY_RECORD_EVENT -> {
                        // Both playback reply codes share this handler; a null listener is passed
                        // through as is.
                        PlayBackHelp.handlePlaybackCallback(
                           data,
                            listeners[TAG_PLAY_BACK_EVENT_LISTENER] as MYPlaybackListener? // 回放事件监听
                        )
                    }

                    P2pHandler.RESP_SET_STREAM -> {
                        // With fewer than 4 bytes no callback is made at all. The first four bytes
                        // are read as a little-endian int, and 0 means success.
                        if (data == null || data.size < 4) return
                        val result =
                            Packet.byteArrayToInt_Little(data, 0)
                        (listeners[TAG_SET_VIDEO_DEFINITION_LISTENER]
                                as MYSetVideoDefinitionListener?)?.onResult(result == 0)
                    }

                    P2pHandler.RESP_GET_STREAM -> {
                        data?.run {
                            // More than 4 bytes are needed; the byte at index 4 is the quality
                            // code that qualityNum2Enum converts.
                            if (size > 4) {
                                val videoDefinition = this[4]
                                (listeners[TAG_GET_VIDEO_DEFINITION_LISTENER] as MYGetVideoDefinitionListener?)?.getVideoDefinition(
                                    PlayerUtil.qualityNum2Enum(videoDefinition.toInt())
                                )
                            }
                        }
                    }

                    1073741825 -> {
                        LogUtils.d(TAG, "data:${data?.toHexString(true)}")
                        val data = data ?: return
                        // A payload shorter than 8 bytes is ignored and timeBase keeps its old
                        // value.
                        if (data.size < 8) {
                            return
                        }
                        timeBase = Packet.bytes2Long(data.copyOf(), 8)
                        LogUtils.d(
                            TAG,
                            "time:${timeBase} date:${dateFormat.format(timeBase)}"
                        )
                    }

                    P2pHandler.RESP_OVEREXPOSURE -> {
                        data?.run {
                            // Byte.toInt keeps the sign, so first-byte values above 127 reach the
                            // listener as negative numbers; the same holds for the zoom replies.
                            if (isNotEmpty()) {
                                (listeners[TAG_GET_OVEREXPOSURE] as MYIntegerResultListener?)?.onSuccess(this[0].toInt())
                            }
                        }
                    }

                    P2pHandler.RESP_ALARM_RECORD_LIST -> {
                        // A null payload or a missing listener drops the reply.
                        data ?: return
                        val listener =
                            listeners[TAG_MOVE_DETECT_EVENT_LISTENER] as MYGetMoveDetectListListener? ?: return
                        PlayBackHelp.handleAlarmRecord(data, moveDataZeroTime, listener)
                    }

                    P2pHandler.RESP_DETECT_EVENT_LIST -> {
                        LogUtils.d(
                            TAG,
                            "获取侦测事件录像回调 805306374 0x30000006"
                        )
                        LogUtils.d(TAG, "data:${data?.toHexString(true)}")

                        data ?: return
                        LogUtils.d(TAG,  "data:not null")
                        val listener =
                            listeners[TAG_EVENT_RECORD_FILE_LISTENER] as MYGetDetectEventVideoListener? ?: return
                        // Event times are decoded against searchDataZeroTime, the day start last
                        // set by getRecordFilesList, together with the device's low-power flag and
                        // the stored supportEventEnd.
                        PlayBackHelp.handleDetectEvents(
                            data,
                            searchDataZeroTime,
                            deviceInfo.lowPowerDevice,
                            supportEventEnd,
                            listener
                        )
                    }

                    P2pHandler.RESP_SET_VOLUME -> {
                        // Any non-null payload counts as success; its contents are not checked.
                        val listener = listeners[TAG_SET_VOLUME_LISTENER] as SetVolumeListener?
                        if (data != null) {
                            listener?.onSetVolumeSuccess()
                        } else {
                            listener?.onSetVolumeFailure("result data error")
                        }
                    }

                    P2pHandler.RESP_GET_VOLUME -> {
                        val listener = listeners[TAG_GET_VOLUME_LISTENER] as GetVolumeListener?
                        data?.run {
                            // More than 4 bytes are needed. The type is the little-endian int at
                            // offset 0 and the volume is the one at offset 4; null or short data
                            // reports "result data error".
                            if (size > 4) {
                                val type = this.toIntLittle(0)
                                val volVal = this.toIntLittle(4)
                                listener?.onGetVolumeSuccess(volVal, type)
                            }else{
                                listener?.onGetVolumeFailure("result data error")
                            }
                        }?: let {
                            listener?.onGetVolumeFailure("result data error")
                        }

                    }

                    805306425 -> {
                        val listener = listeners[TAG_GET_OPERATOR_SIGNAL] as MYGetOperatorsAndSignalsListener?
                        data?.run {
                            // Byte 0 is the operator code that getOperators maps, and byte 1 is
                            // passed on as the signal value.
                            if (size >= 2) {
                                val operator = PlayerUtil.getOperators(this[0].toInt())
                                val signals = this[1].toInt()
                                listener?.onResult(operator, signals)
                            }
                        }
                    }

                    P2pHandler.RESP_CLEAN_CAMERA -> {
                        // Any reply counts as success; the payload is not read.
                        val listener = listeners[TAG_CLEAN_WIPERS_LISTENER] as MYBooleanResultListener?
                        listener?.onSuccess(true)
                    }

                    // The payload is passed to handleSDCardStatue as is, including null.
                    P2pHandler.RESP_SD_INFO -> {
                        (listeners[TAG_GET_SD_STATE] as MYSDCardStateListener?)?.getState(
                            PlayerUtil.handleSDCardStatue(data)
                        )
                    }

                    P2pHandler.RESP_GET_ZOOM, P2pHandler.RESP_GET_ZOOM_THREE -> {
                        (listeners[TAG_GET_ZOOM_LISTENER] as MYIntegerResultListener?)?.let {
                            data?.run {
                                if (isNotEmpty()) {
                                    it.onSuccess(this[0].toInt())
                                }
                            }
                        }
                    }

                    P2pHandler.RESP_SET_ZOOM -> {
                        (listeners[TAG_SET_ZOOM_LISTENER] as MYIntegerResultListener?)?.let {
                            data?.run {
                                if (isNotEmpty()) {
                                    it.onSuccess(this[0].toInt())
                                }
                            }
                        }
                    }

                    P2pHandler.RESP_PTZ_POSITION -> {
                        // The position is parsed with ptzFlip applied and reported with the
                        // camera's uid, which is empty after release, and channel 0.
                        val ptzPosition= P2pHandler.prasePtzPosition(ptzFlip, data)
                        (listeners[TAG_PTZ_POSITION_RESULT] as MYPtzPositionListener?)?.onResult(
                            camera?.uid.orEmpty(), 0, ptzPosition
                        )
                    }
                }
            }

            /**
             * A close with no path is ignored. The target is removed at once so a later recording
             * on the same channel starts with no leftover target.
             */
            override fun onRecordingClose(channelId: Int, recordPath: String?) {
                super.onRecordingClose(channelId, recordPath)
                recordPath ?: return
                val target = recordPaths.remove(channelId)
                GlobalHandler.post {
                    // On GlobalHandler, the library's file is copied over any existing target,
                    // creating the parent folders first. The copy, or the original file when there
                    // is no target, is saved to the album only if it exists and is not empty.
                    var file = File(recordPath)
                    if (!target.isNullOrEmpty() && file.exists()) {
                        File(target).parentFile?.mkdirs()
                        file = file.copyTo(File(target), true)
                    }
                    if (file.exists() && file.length() > 0 ) {
                        FileUtils.saveVideoToAlbum(MYApplication.context, file)
                    }
                }

            }
        }
    }

    companion object {
        const val TAG  = "JaRtcPlayerServiceImpl"

        /**
         * 22 * 1000 ms gives the 22 s that playLive waits for a ready monitor.
         */
        private const val CONNECTED_TIME_OUT: Long = 22 * 1000L

        /**
         * Keys into listeners. Each key must be unique: two request kinds sharing one key would
         * overwrite each other's listener, and the cast on read would then fail.
         */
        private const val TAG_SET_VIDEO_DEFINITION_LISTENER = "a"
        private const val TAG_GET_VIDEO_DEFINITION_LISTENER = "b" // 获取图像质量
        private const val TAG_GET_VOLUME_LISTENER = "c" // 获取音量
        private const val TAG_SET_VOLUME_LISTENER = "d" // 设置音量

        private const val TAG_GET_ZOOM_LISTENER = "e"
        private const val TAG_SET_ZOOM_LISTENER = "f"
        private const val TAG_CLEAN_WIPERS_LISTENER = "g"
        private const val TAG_GET_OPERATOR_SIGNAL = "h"
        private const val TAG_GET_OVEREXPOSURE = "j"
        private const val TAG_GET_DEVICE_TIME_ZONE = "k"
        private const val TAG_SET_TIME_2_DEVICE = "l"
        private const val TAG_GET_SD_STATE = "m"
        private const val TAG_PTZ_POSITION_RESULT = "n"
        private const val TAG_CAMERA_TIME_LISTENER = "p"
        private const val TAG_CAPTURE_LISTENER = "o"
        private const val TAG_PLAY_BACK_EVENT_LISTENER = "s" // 视频回放监听器
        private const val TAG_EVENT_RECORD_FILE_LISTENER = "r" // 告警事件录像文件列表回调标识
        private const val TAG_ALL_RECORD_FILE_LISTENER = "q" // 全部录像文件列表回调标识
        private const val TAG_MOVE_DETECT_EVENT_LISTENER = "t" // 侦测事件回调标识

    }


}
