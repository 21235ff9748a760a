/*
 * Routes live view, playback, PTZ and device-setting calls to a player service for each device,
 * keyed by device id and created the first time that id is seen. Methods that take a MYDeviceInfo
 * look up or create the service for that device and forward the call. Methods without one, such as
 * attachMonitor, pausePlay, resumePlay, stopPlay, releasePlay and setCameraTimeListener, use the
 * device last stored by startPlay or setTextureView, so one of those must run first or these calls
 * do nothing. PTZ movement skips the per-device services and sends commands straight to the camera
 * from RtcCameraManager. init reads the flags that setRtcEnvironment and setLogEnable persist, and
 * many binding, network-setup and video-call methods are empty or return fixed values.
 */
package com.belvirex.androidmysdk.impl

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.belvirex.androidmysdk.MYBitRateListener
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.bean.certificate.CertificateIdRequest
import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.init.JaRtcPlayerServiceInterface
import com.belvirex.androidmysdk.init.MYLiveOptionServiceInterface
import com.belvirex.androidmysdk.init.MYLiveServiceInterface
import com.belvirex.androidmysdk.listener.GetCertificateCallBack
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYBindingListener
import com.belvirex.androidmysdk.listener.MYBindingProgressListener
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.listener.MYBooleanResultListener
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
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.listener.NetworkConfigurationListener
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.androidmysdk.network.listener.NetworkChangeListener
import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.SharedPrefsManager
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.jp2p.BelvirexRtc
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.RtcCommander
import com.belvirex.jp2p.bean.RtcInitArgs
import com.belvirex.jp2p.camera.JaVideoMonitor
import com.belvirex.jp2p.utils.JLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Being a Kotlin object, there is one instance per process, so the current device and the service
 * map are shared by every caller.
 */
object JaRtcLiveServiceImpl : MYLiveServiceInterface, MYLiveOptionServiceInterface {
    /**
     * Maps device id to its player service. The concurrent map keeps lookups and inserts from
     * different threads consistent. Entries are added only by getDelegateService and removed only
     * by releasePlay.
     */
    private val delegateServices: ConcurrentHashMap<String, JaRtcPlayerServiceInterface> by lazy {
        ConcurrentHashMap<String, JaRtcPlayerServiceInterface>()
    }

    /**
     * The current device, used by methods that take no device argument. It stays null until
     * startPlay or setTextureView runs, and releasePlay does not clear it.
     */
    private var myDeviceInfo: MYDeviceInfo? = null

    /**
     * Returns null for a null device or an empty id, which turns every forwarding call into a
     * silent no-op. Otherwise it returns the cached service or builds one.
     */
    private fun getDelegateService(deviceInfo: MYDeviceInfo?): JaRtcPlayerServiceInterface? {
        val deviceId = deviceInfo?.deviceId ?: return null
        if (deviceId.isEmpty()) return null
        var delegateService = delegateServices[deviceId]
        if (delegateService == null) {
            delegateService = JaRtcPlayerServiceImpl(deviceInfo)
            // putIfAbsent returns the existing value when another thread inserted first. For
            // example, if two threads both see no entry and both build a service, the first insert
            // gets null back and keeps its own. The second gets the first one's service back and
            // drops its own, so each id ends up with a single service.
            delegateService = delegateServices.putIfAbsent(deviceId, delegateService) ?: delegateService
        }
        return delegateService
    }

    /**
     * Recording the device here makes it the target of later calls that take no device argument.
     */
    private fun setJaRtcTextureView(deviceInfo: MYDeviceInfo, videoMonitorList: List<JaVideoMonitor>, listener: MYMonitorListener?) {
        myDeviceInfo = deviceInfo
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.setJaRtcTextureView(videoMonitorList, listener)
    }

    /**
     * Preference keys for the receive-dump, test-environment and logging flags. They are written
     * by setRtcEnvironment and setLogEnable and read back in init.
     */
    private const val RTC_DUMP_KEY: String = "rdk"
    private const val RTC_TEST_ENV_KEY = "ptk"
    private const val LOG_ENABLE = "rtc_log_enable"

    /**
     * Attaches to the current device's service, so this works only after startPlay or
     * setTextureView has set one.
     */
    override fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>) {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.attachMonitor(videoMonitorMap)
    }

    override fun checkDeviceConnection(deviceInfo: MYDeviceInfo?): Boolean {
        LogUtils.d("MYLiveServiceImpl", "checkDeviceConnection")
        val delegateService = getDelegateService(deviceInfo)
        // Reports false both when the device is not connected and when no service can be resolved
        // for a null device or an empty id.
        return delegateService?.checkDeviceConnection() ?: false
    }

    override fun checkIfOverexposure(deviceInfo: MYDeviceInfo?, listener: MYIntegerResultListener?) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.checkIfOverexposure(listener)
    }

    override fun closeFilter(deviceInfo: MYDeviceInfo, filterType: Int) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.closeFilter(filterType)
    }

    override fun cmdStartSpeak(deviceInfo: MYDeviceInfo?, start: Boolean) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.cmdStartSpeak(start)
    }

    /**
     * Always returns a new empty list and ignores the context.
     */
    override fun commandGetWiFiList(context: Context): MutableList<String> {
        return mutableListOf<String>()
    }

    override fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        timestamp: Long,
        type: Int,
        flag: Boolean,
        listener: MYGetDetectEventVideoListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getDetectEventsVideoList(timestamp, type, flag, listener)
    }

    override fun getDeviceVolume(deviceInfo: MYDeviceInfo?, listener: GetVolumeListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getDeviceVolume(listener)
    }

    override fun getMoveRecordTimeList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetMoveDetectListListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getMoveRecordTimeList(date, listener)
    }

    override fun getOperatorsAndSignals(
        deviceInfo: MYDeviceInfo?,
        listener: MYGetOperatorsAndSignalsListener?
    ) {
        // Uses the deviceInfo argument rather than the current device from startPlay or
        // setTextureView.
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getOperatorsAndSignals(listener)
    }

    override fun getOpticalZoom(deviceInfo: MYDeviceInfo?, listener: MYIntegerResultListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getOpticalZoom(listener)
    }

    override fun getRecordFilesList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetRecordFilesListListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getRecordFilesList(date, listener)
    }

    override fun getSDCardStatus(deviceInfo: MYDeviceInfo?, listener: MYSDCardStateListener?) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getSdCardState(listener)
    }

    override fun getVideoDefinition(deviceInfo: MYDeviceInfo, getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.getVideoDefinition(getVideoDefinitionListener)
    }

    override fun init(application: Application, privateKey: String, sdkLicenseKey: String, listener: MYInitListener?) {
        // Persisted flags are read before BelvirexRtc.init, so changes made through setRtcEnvironment
        // or setLogEnable are picked up by the next init.
        testEnvironment = SharedPrefsManager.getBoolean(RTC_TEST_ENV_KEY, false)
        // Receive dump and log level are taken from preferences, so they only take effect through
        // this init call.
        val initArgs = RtcInitArgs()
        initArgs.enable_video_recv_dump = SharedPrefsManager.getBoolean(RTC_DUMP_KEY, false)
        val logEnabled = SharedPrefsManager.getBoolean(LOG_ENABLE, false)
        // Enabled logging maps to level 0, otherwise 6, which matches the mapping setLogEnable
        // applies at runtime.
        initArgs.log_level = if (logEnabled) 0 else 6
        JLog.d("log level:${initArgs.log_level}, enable_video_dump:${initArgs.enable_video_recv_dump}")
        val code = BelvirexRtc.init(application, initArgs)
        // BelvirexRtc.checkInitSuccess judges the returned code, and on failure the raw code is
        // passed to onFail. Init does not touch the service map or the current device.
        if (BelvirexRtc.checkInitSuccess(code)) {
            listener?.onSuccess()
        } else {
            listener?.onFail(code)
        }
    }

    override fun initVoiceMonitor(activity: AppCompatActivity, deviceInfo: MYDeviceInfo, listener: MYVoiceMonitorListener) {
        // Reports success right away without any device or audio work.
        listener.onSuccess()
    }

    override fun intercom(deviceInfo: MYDeviceInfo, start: Boolean, listener: MYIntercomListener?) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.intercom(listener)
    }

    override fun openFilter(deviceInfo: MYDeviceInfo, filterType: Int, filter: String) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.openFilter(filterType, filter)
    }

    override fun openWipers(deviceInfo: MYDeviceInfo?, mode: Int, listener: MYBooleanResultListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.openWipers(mode, listener)
    }

    override fun pausePlay() {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.pausePlay()
    }

    override fun ptzControl(deviceInfo: MYDeviceInfo?, command: MYPtzControlEnum, reverse: Boolean, withSpeed: Boolean, speed: Int) {
        // Without a camera for this device, the command is dropped and nothing is reported.
        val camera = RtcCameraManager.getCamera(deviceInfo) ?: return
        // When reversed, swap each direction with its opposite
        val mirroredCommand = if (reverse) {
            val horizontalCommand = if (command == MYPtzControlEnum.LEFT) {
                MYPtzControlEnum.RIGHT
            } else if (command != MYPtzControlEnum.RIGHT) {
                command
            } else {
                MYPtzControlEnum.LEFT
            }
            if (command == MYPtzControlEnum.TOP) {
                MYPtzControlEnum.BOTTOM
            } else if (command == MYPtzControlEnum.BOTTOM) {
                MYPtzControlEnum.TOP
            } else {
                horizontalCommand
            }
        } else {
            command
        }
        // With speed, the caller's speed is packed into the command under one control code.
        // Without it, a fixed speed of 1 is packed and sent under a different control code.
        if (withSpeed) {
            val ptzStartContent = AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(mirroredCommand.code, speed)
            camera.sendUserData(805306423, ptzStartContent)
        } else {
            val ptzStartContent = AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(mirroredCommand.code, 1)
            camera.sendUserData(69633, ptzStartContent)
        }
    }

    override fun ptzControlStop(deviceInfo: MYDeviceInfo?, reverse: Boolean, speed: Int) {
        // The stop goes through RtcCommander for the same camera lookup, and there is no effect
        // when the camera is missing.
        val camera = RtcCameraManager.getCamera(deviceInfo) ?: return
        RtcCommander.ptzStop(camera)
    }

    override fun recordReplayEnd(deviceInfo: MYDeviceInfo) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.recordReplayEnd()
    }

    override fun recordReplayFastForward(deviceInfo: MYDeviceInfo, playbackMultipleEnum: MYPlaybackMultipleEnum) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.recordReplayFastForward(playbackMultipleEnum)
    }

    override fun recordReplayPause(deviceInfo: MYDeviceInfo, flag: Boolean) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.recordReplayPause(flag)
    }

    override fun recordReplayResume(deviceInfo: MYDeviceInfo, flag: Boolean) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.recordReplayResume(flag)
    }

    override fun recordReplayStart(
        deviceInfo: MYDeviceInfo,
        time: Long,
        option1: Boolean,
        option2: Boolean,
        option3: Boolean,
        rangeStart: Long,
        rangeEnd: Long,
        listener: MYPlaybackListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        // Only some of the playback options and the range bounds are passed on, in the order the
        // delegate's signature expects.
        delegateService?.recordReplayStart(time, option1, option3, rangeStart, rangeEnd, listener)
    }

    /**
     * Releases the current device's service and then drops it from the map, so the next call for
     * that device builds a fresh service.
     */
    override fun releasePlay() {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.releasePlay()
        val deviceId = myDeviceInfo?.deviceId ?: ""
        // myDeviceInfo is left set, so a later pausePlay or stopPlay recreates a service for the
        // same device through getDelegateService.
        delegateServices.remove(deviceId)
    }

    override fun resumePlay(flag: Boolean) {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.resumePlay(flag)
    }

    override fun screenRecord(
        deviceInfo: MYDeviceInfo,
        screenRecordingEnum: Int,
        recordPath: String,
        flag: Boolean,
        listener: MYScreenRecordListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.screenRecord(screenRecordingEnum, recordPath, flag, listener)
    }

    override fun screenshot(deviceInfo: MYDeviceInfo, screenRecordingEnum: Int, snapshotPath: String, flag: Boolean): MYScreenShotEnum {
        // Always returns FAIL_M_5 without touching the device. Snapshots go through
        // screenshotAsync, which does forward to the player service.
        return MYScreenShotEnum.FAIL_M_5
    }

    override fun screenshotAsync(deviceInfo: MYDeviceInfo, snapshotData: SnapshotData, flag: Boolean, listener: MYScreenshotListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.screenshot(snapshotData, flag, listener)
    }

    override fun setCameraTimeListener(listener: MyRegisterCameraTimeListener?) {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.setCameraTimeListener(listener)
    }

    override fun setDeviceVolume(deviceInfo: MYDeviceInfo?, type: Int, volume: Int, listener: SetVolumeListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.setDeviceVolume(type, volume, listener)
    }

    /**
     * Level 0 applies only when both enabled and logFileEnabled are true. For example, true and
     * false yield level 6 and store false.
     */
    override fun setLogEnable(enabled: Boolean, logFileEnabled: Boolean, folderPath: String) {
        val logLevel = if (enabled && logFileEnabled) 0 else 6
        // The value is persisted so the next init uses the same level, and setLogLevel applies it
        // to the running library now.
        SharedPrefsManager.putBoolean(LOG_ENABLE, enabled && logFileEnabled)
        BelvirexRtc.setLogLevel(logLevel)
    }

    override fun setOpticalZoom(deviceInfo: MYDeviceInfo?, opticalZoom: Int, listener: MYIntegerResultListener) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.setOpticalZoom(opticalZoom, listener)
    }

    /**
     * Both flags are saved for the next init. Only testEnvironment is also updated in memory, so
     * the dump setting has no effect until init runs again.
     */
    override fun setRtcEnvironment(testEnvironment: Boolean, dumpEnabled: Boolean) {
        SharedPrefsManager.putBoolean(RTC_TEST_ENV_KEY, testEnvironment)
        SharedPrefsManager.putBoolean(RTC_DUMP_KEY, dumpEnabled)
        this.testEnvironment = testEnvironment
    }


    override fun setSupportPTZRotationInfo(
        deviceInfo: MYDeviceInfo?,
        isSupportPTZRotation: Boolean,
        isSupportClockwiseOrMirroring: Boolean,
        remoteMyPtzPositionListener: MYPtzPositionListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.setSupportPTZRotationInfo(isSupportPTZRotation, isSupportClockwiseOrMirroring, remoteMyPtzPositionListener)
    }

    /**
     * Each monitor's currentView is used as-is when it is already a JaVideoMonitor. Otherwise
     * setType(2) is called and its result cast, and the cast throws ClassCastException if that
     * result is not a JaVideoMonitor.
     */
    override fun setTextureView(myDeviceInfo: MYDeviceInfo, videoMonitors: List<MYVideoMonitor>, listener: MYMonitorListener?) {
        val monitors = mutableListOf<JaVideoMonitor>()
        videoMonitors.forEach {
            val monitor = it.currentView
            if (monitor is JaVideoMonitor) {
                monitors.add(monitor)
            } else {
                monitors.add(it.setType(2) as JaVideoMonitor)
            }
        }
        // Hands the converted monitors on and makes this device the current one.
        setJaRtcTextureView(myDeviceInfo, monitors, listener)
    }


    override fun setVideoDefinition(
        deviceInfo: MYDeviceInfo,
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?
    ) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.setVideoDefinition(videoDefinition, listener)
    }

    /**
     * Stores the device as current before forwarding, so pausePlay, resumePlay, stopPlay and
     * releasePlay act on it afterwards.
     */
    override fun startPlay(myDeviceInfo: MYDeviceInfo, option: MYPlayOption?, listener: MYConnectListener?) {
        this.myDeviceInfo = myDeviceInfo
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.startPlay(option, listener)
    }

    override fun stopIntercom(deviceInfo: MYDeviceInfo) {
        val delegateService = getDelegateService(deviceInfo)
        delegateService?.stopIntercom()
    }

    override fun stopPlay() {
        val delegateService = getDelegateService(myDeviceInfo)
        delegateService?.stopPlay()
    }

    override fun stopScreenRecord(deviceInfo: MYDeviceInfo, screenRecordingEnum: Int): Boolean {
        val delegateService = getDelegateService(deviceInfo)
        // Returns false both when stopping fails and when no service can be resolved for the
        // device.
        return delegateService?.stopScreenRecord(screenRecordingEnum) ?: false
    }

    override fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, flag: Boolean): Boolean {
        val delegateService = getDelegateService(deviceInfo)
        return delegateService?.stopVoiceMonitor() ?: false
    }

    /**
     * As with stopVoiceMonitor, an unresolved service yields false instead of an exception.
     */
    override fun voiceMonitor(deviceInfo: MYDeviceInfo, flag: Boolean): Boolean {
        val delegateService = getDelegateService(deviceInfo)
        return delegateService?.voiceMonitor() ?: false
    }

    /**
     * Loaded from preferences in init and updated by setRtcEnvironment. It is public, so it can be
     * read outside this object.
     */
    var testEnvironment = false

    /**
     * This and the following binding methods have empty bodies, so calling them has no effect and
     * no listener is ever invoked.
     */
    override fun applyBindToken() {
    }

    override fun bindDeviceInfo() {
    }

    override fun commandGetDevNetInProgressV3WithModel(
        deviceId: String,
        deviceSk: String,
        model: String?,
        flag: Boolean?,
        listener: MYBindingProgressListener
    ) {

    }

    /**
     * Always returns false and does not inspect the context.
     */
    override fun commandGetDeviceDistributionNetworkInformation(context: Context): Boolean {
        return false
    }

    /**
     * Empty body, so the hotspot connection is never attempted and autoStartNet has no effect.
     */
    override fun commandGoConnectToTheDeviceHotspot(context: Context, autoStartNet: Boolean) {

    }

    override fun commandLoginOut() {
    }

    override fun commandSendAppToken(token: String) {
    }

    /**
     * Empty body, so networkConfigurationListener never receives a result.
     */
    override fun commandStartDistributionNetworkWithWiFiName(
        wifiName: String,
        wifiPwd: String,
        context: Context,
        networkConfigurationListener: NetworkConfigurationListener
    ) {

    }

    /**
     * Empty body, so the binding listener is never called back, whatever configResult holds.
     */
    override fun deviceBind(
        deviceId: String,
        deviceSk: String,
        deviceName: String,
        networkConfiguration: String?,
        configResult: Int,
        listener: MYBindingListener
    ) {

    }

    override fun deviceUnbind(deviceId: String, listener: MYBindingListener) {
    }

    override fun downloadCertificateList(certificateUrlList: List<CertificateIdResponse.CertificateData>) {
    }

    /**
     * Empty body, so the listener gets no response and the bitrate setting stays as it is.
     */
    override fun enableReduceBitrate(deviceInfo: MYDeviceInfo, enable: Boolean, listener: MYBitrateReduceListener) {
    }

    /**
     * Empty body, so callBack is never invoked for the requested certificate ids.
     */
    override fun getCertificateList(
        certificateIdRequestList: List<CertificateIdRequest>,
        callBack: GetCertificateCallBack
    ) {

    }

    override fun localModel(myLocalModelCallback: MYLocalModelCallback) {
    }

    override fun localModifyPwd(oldPwd: String, newPwd: String, myLocalModifyPwdCallback: MYLocalModifyPwdCallback) {
    }

    override fun reportBindToken(bindToken: String) {
    }

    /**
     * Empty body, so no request is sent to the given ip and the listener is never called.
     */
    override fun requestDeviceInfoCgi(ip: String, listener: NetworkConfigurationListener) {
    }

    override fun setAppCameraState(deviceInfo: MYDeviceInfo, state: Int) {
    }

    /**
     * Empty body, so the listener is not registered with any player service and gets no bitrate
     * updates.
     */
    override fun setBitRateListener(deviceInfo: MYDeviceInfo?, listener: MYBitRateListener) {
    }

    override fun setNetworkListener(listener: NetworkChangeListener) {
    }

    override fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, callType: Int, messageId: String) {
    }

    /**
     * Empty body, so the video-call listener is neither stored nor called.
     */
    override fun setVideoCallListener(getVideoCallListener: MYGetVideoCallListener?) {
    }

    override fun setVideoCallStart(deviceInfo: MYDeviceInfo?) {
    }

    /**
     * Like setVideoCallStart, this has an empty body and does not reach the per-device service.
     */
    override fun setVideoCallStop(deviceInfo: MYDeviceInfo?) {
    }
}
