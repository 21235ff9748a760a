/*
 * Routes camera live view, playback, timeline, bitrate and logging calls to one of two backends,
 * chosen by the isBelvirexDevice and isRTCDevice flags of a MYDeviceInfo. The Belvirex side goes
 * through MYLiveHelper, TUTKLiveOptionHelper, ReduceBitrateHelper and PlayBackHelp, and the RTC
 * side through jaRtcLiveServiceImpl. Methods that take a device route on that argument. pausePlay,
 * resumePlay, stopPlay, releasePlay, attachMonitor and setCameraTimeListener take no device and
 * route on mMYDeviceInfo, so setTextureView or startPlay must run first. init and setLogEnable
 * configure both backends on every call.
 */
package com.belvirex.androidmysdk.impl

import android.app.Application

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.StartShowOption
import com.belvirex.androidmysdk.help.MYLiveHelper
import com.belvirex.androidmysdk.help.PlayBackHelp
import com.belvirex.androidmysdk.help.ReduceBitrateHelper
import com.belvirex.androidmysdk.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.init.MYLiveServiceInterface
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYInitListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.network.listener.NetWorkUtil
import com.belvirex.androidmysdk.network.listener.NetworkChangeListener
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.tutk.IOTC.Camera
import com.tutk.IOTC.LogLevel
import com.tutk.IOTC.VideoMonitor

import java.io.File

/**
 * As a Kotlin object there is one instance per process, so mMYDeviceInfo and the init values are
 * shared by every caller, and the last setTextureView or startPlay call decides where the
 * parameterless calls go.
 */
object MYLiveServiceImpl : MYLiveOptionServiceImpl(), MYLiveServiceInterface {
    private val TAG = LogUtils.getTAGName(MYLiveServiceImpl::class.simpleName)

    /**
     * Device that the parameterless methods route on. It is null until setTextureView or startPlay
     * runs, and while it is null those methods do nothing. internal lets other code in this module
     * read it.
     */
    internal var mMYDeviceInfo: MYDeviceInfo? = null

    /** Callers reach the single instance as MYLiveServiceImpl() and MYLiveServiceImpl.getInstance(). */
    operator fun invoke(): MYLiveServiceImpl = this

    @JvmStatic
    fun getInstance(): MYLiveServiceImpl = this

    /**
     * These three values are null until init stores its arguments in them. Each init call
     * overwrites them.
     */
    var application: Application? = null
    var privateKey: String? = null
    var sdkLicenseKey: String? = null

    /**
     * 添加直播监听
     *
     * @param myVideoMonitorMap
     */
    override fun attachMonitor(myVideoMonitorMap: Map<MYVideoMonitor, Int>) {
        // The Belvirex helper works on the inner TUTK views, so the map is rebuilt with each
        // wrapper's current view as the key and the same Int value.
        val videoMonitorMap = HashMap<VideoMonitor, Int>()
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            for (entry in myVideoMonitorMap.entries) {
                val key = entry.key
                val value = entry.value
                // The cast only succeeds when getCurrentView returns the TUTK view, which
                // setTextureView selects with setType(0) for Belvirex devices. Any other view type
                // throws ClassCastException here.
                videoMonitorMap[key.getCurrentView() as MYVideoMonitor.VideoMonitor] = value
            }
            MYLiveHelper.attachMonitor(videoMonitorMap)
        } else if (mMYDeviceInfo?.isRTCDevice == true) {
            // The RTC backend gets the caller's wrapper map unchanged. If no device is stored, or
            // the stored device has neither flag, nothing is attached.
            jaRtcLiveServiceImpl.attachMonitor(myVideoMonitorMap)
        }
    }

    /**
     * 检查设备连接
     */
    override fun checkDeviceConnection(info: MYDeviceInfo?): Boolean {
        // The Belvirex branch tests the argument, or the stored device when the argument is null,
        // and the RTC branch tests the argument. A null info with no stored Belvirex device returns false.
        return if ((info ?: mMYDeviceInfo)?.isBelvirexDevice == true) {
            // This call takes no device, so the result comes from the connection state that
            // MYLiveHelper holds, not from the info argument.
            MYLiveHelper.checkDeviceConnection()
        } else if (info?.isRTCDevice == true) {
            LogUtils.d(TAG, "myDeviceInfo?.isRTCDevice()")
            jaRtcLiveServiceImpl.checkDeviceConnection(info)
        } else {
            false
        }
    }

    /**
     * 控制码流接口
     * @param flag   true 降低码流， false 恢复码流
     * @param listener
     */
    override fun enableReduceBitrate(
        deviceInfo: MYDeviceInfo,
        flag: Boolean,
        listener: MYBitrateReduceListener
    ) {
        // These are two separate checks, not else-if, so a device flagged as both Belvirex and RTC
        // reaches both backends. Most other methods use else-if, where the Belvirex flag wins.
        if (deviceInfo.isBelvirexDevice) {
            ReduceBitrateHelper.enableReduceBitrate(deviceInfo, flag, listener)
        }
        if (deviceInfo.isRTCDevice) {
            // The same listener object is handed to the RTC backend, even after the Belvirex
            // helper has already received it.
            jaRtcLiveServiceImpl.enableReduceBitrate(deviceInfo, flag, listener)
        }
    }

    /**
     * 获取事件（报警）录像列表
     *
     * @param deviceInfo 设备信息
     * @param startTime 开始时间
     * @param index 每次获取条数
     * @param flag 是否首次获取
     * @param listener
     */
    override fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        startTime: Long,
        index: Int,
        flag: Boolean,
        listener: MYGetDetectEventVideoListener?
    ) {
        // Belvirex takes precedence. The RTC backend is asked only when the device is not a Belvirex
        // device.
        if (deviceInfo.isBelvirexDevice) {
            // The Belvirex helper gets only the deviceId, while the RTC backend gets the whole
            // MYDeviceInfo. A device with neither flag reaches no backend, so the listener is
            // never called from here.
            TUTKLiveOptionHelper.getDetectEventsVideoList(
                deviceInfo.deviceId,
                startTime,
                index,
                flag,
                listener
            )
        } else if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.getDetectEventsVideoList(
                deviceInfo,
                startTime,
                index,
                flag,
                listener
            )
        }
    }

    /**
     * 获取时间轴接口
     *
     * @param deviceInfo 设备信息
     * @param date 视频日期
     */
    override fun getMoveRecordTimeList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetMoveDetectListListener?
    ) {
        // This uses the same else-if precedence as the event list. With neither flag set, nothing
        // is requested.
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.getMoveRecordTimeList(deviceInfo.deviceId, date, listener)
        } else if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.getMoveRecordTimeList(deviceInfo, date, listener)
        }
    }

    override fun getRecordFilesList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetRecordFilesListListener?
    ) {
        // The shared playback list is emptied before either backend runs. It is emptied even for
        // an RTC device or a device with neither flag, so a new query never starts with entries
        // left from an earlier date.
        PlayBackHelp.clearPlaybackBeanList()
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.getRecordFilesList(deviceInfo.deviceId, date, listener)
        } else if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.getRecordFilesList(deviceInfo, date, listener)
        }
    }

    /**
     * Both backends are initialised on every call, whatever devices are used later, and each one
     * receives the same listener.
     */
    override fun init(
        application: Application,
        privateKey: String,
        sdkLicenseKey: String,
        listener: MYInitListener?
    ) {
        MYLiveServiceImpl.application = application
        MYLiveServiceImpl.privateKey = privateKey
        MYLiveServiceImpl.sdkLicenseKey = sdkLicenseKey
        // The fields are assigned before the helpers start, so any code that reads
        // MYLiveServiceImpl.application or the keys during helper init sees the new values.
        MYLiveHelper.init(application, privateKey, sdkLicenseKey, listener)
        jaRtcLiveServiceImpl.init(application, privateKey, sdkLicenseKey, listener)
    }


    /**
     * video监控暂停
     */
    override fun pausePlay() {
        // These are two separate checks on the stored device, so a device carrying both flags is
        // paused on both backends.
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            MYLiveHelper.pausePlay()
        }
        if (mMYDeviceInfo?.isRTCDevice == true) {
            jaRtcLiveServiceImpl.pausePlay()
        }
    }

    /**
     * 结束远程回放
     *
     * @param deviceInfo 设备信息
     */
    override fun recordReplayEnd(deviceInfo: MYDeviceInfo) {
        // Ending, pausing, resuming and fast-forwarding use two separate ifs, but
        // recordReplayStart uses else-if. So a device with both flags starts playback only on
        // Belvirex, yet these control calls also reach the RTC backend.
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.recordReplayEnd(deviceInfo.deviceId)
        }
        if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.recordReplayEnd(deviceInfo)
        }
    }

    /**
     * 快进或快退接口
     *
     * @param playbackMultipleEnum 快进或快退倍数
     */
    override fun recordReplayFastForward(
        deviceInfo: MYDeviceInfo,
        playbackMultipleEnum: MYPlaybackMultipleEnum
    ) {
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.recordReplayFastForward(deviceInfo.deviceId, playbackMultipleEnum)
        }
        if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.recordReplayFastForward(deviceInfo, playbackMultipleEnum)
        }
    }

    /**
     * 远程回放暂停
     */
    override fun recordReplayPause(deviceInfo: MYDeviceInfo, isPause: Boolean) {
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.recordReplayPause(deviceInfo.deviceId, isPause)
        }
        if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.recordReplayPause(deviceInfo, isPause)
        }
    }

    /**
     * 远程回放继续
     */
    override fun recordReplayResume(deviceInfo: MYDeviceInfo, isResume: Boolean) {
        if (deviceInfo.isBelvirexDevice) {
            TUTKLiveOptionHelper.recordReplayResume(deviceInfo.deviceId, isResume)
        }
        if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.recordReplayResume(deviceInfo, isResume)
        }
    }

    /**
     * video开始远程回放接口
     *
     * @param deviceInfo 设备信息
     * @param startTime 开始时间
     * @param isPlayback true:回放模式，false：下载模式
     * @param isEvent true：事件录像，false：时间轴录像
     * @param isFromLowStorage 是否强制从低功耗存储器读取录像数据
     * @param updateTimestamp 视频更新时间戳
     * @param createTimestamp 视频创建时间戳
     * @param listener 回放回调
     */
    override fun recordReplayStart(
        deviceInfo: MYDeviceInfo,
        startTime: Long,
        isPlayback: Boolean,
        isEvent: Boolean,
        isFromLowStorage: Boolean,
        updateTimestamp: Long,
        createTimestamp: Long,
        listener: MYPlaybackListener?
    ) {
        if (deviceInfo.isBelvirexDevice) {
            // The Belvirex path forwards all seven values unchanged under the name startPlayback,
            // keyed by deviceId.
            TUTKLiveOptionHelper.startPlayback(
                deviceInfo.deviceId,
                startTime,
                isPlayback,
                isEvent,
                isFromLowStorage,
                updateTimestamp,
                createTimestamp,
                listener
            )
        } else if (deviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.recordReplayStart(
                deviceInfo,
                startTime,
                isPlayback,
                isEvent,
                isFromLowStorage,
                updateTimestamp,
                createTimestamp,
                listener
            )
        }
    }

    /**
     * 释放资源
     */
    override fun releasePlay() {
        // mMYDeviceInfo is not cleared here, so later parameterless calls still route to the same
        // backend.
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            MYLiveHelper.releasePlay()
        }
        if (mMYDeviceInfo?.isRTCDevice == true) {
            jaRtcLiveServiceImpl.releasePlay()
        }
    }

    /**
     * video监控恢复
     */
    override fun resumePlay(sendStartCommand: Boolean) {
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            // A new StartShowOption is built on each resume, so only sendStartCommand differs from
            // its defaults.
            val startShowOption: StartShowOption = StartShowOption()
            startShowOption.sendStartCommand = sendStartCommand
            // first parameter keeps its default value
            MYLiveHelper.resumePlay(startShowOption = startShowOption)
        }
        if (mMYDeviceInfo?.isRTCDevice == true) {
            jaRtcLiveServiceImpl.resumePlay(sendStartCommand)
        }
    }

    /**
     * 设置监控时间回调
     */
    override fun setCameraTimeListener(listener: MyRegisterCameraTimeListener?) {
        // Belvirex wins over RTC here. With no stored device, the listener is dropped.
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            TUTKLiveOptionHelper.registerCameraTimeListener(listener)
        } else if (mMYDeviceInfo?.isRTCDevice == true) {
            jaRtcLiveServiceImpl.setCameraTimeListener(listener)
        }
    }

    /**
     * 开启日志接口
     *
     * @param isOpen 是否将日志打印到控制台
     * @param isSaveLog 是否将日志信息保存到本地文件中
     * @param folderPath 日志目录路径
     */
    override fun setLogEnable(isOpen: Boolean, isSaveLog: Boolean, folderPath: String) {
        // mkdirs also creates any missing parent folders of folderPath before the log utilities
        // are pointed at it.
        val tutkLogFileDir: File = File(folderPath)
        if (!tutkLogFileDir.exists()) {
            tutkLogFileDir.mkdirs()
        }
        LogUtils.d(TAG, "日志开关 = " + isOpen + " 直播开关 = " + isSaveLog)
        // LogUtils receives only isOpen and the folder. isSaveLog affects only the TUTK and RTC
        // logging set up below.
        LogUtils.init(isOpen, folderPath)
        // For example, folderPath "/data/logs" gives "/data/logs/tutkLog".
        val tutkLogSavePath: String = folderPath + File.separator + "tutkLog"
        // Both branches enable TUTK logging with isOpen && isSaveLog, so isOpen=true with
        // isSaveLog=false turns TUTK logging off. Only the output mode differs: File in release,
        // Both otherwise.
        if (LogUtils.getIsRelease()) {
            Camera.TK_setLogEnable(
                (isOpen && isSaveLog),
                tutkLogSavePath,
                LogLevel.LEVEL_VERBOSE,
                Camera.LogOutputMode.File
            )
        } else {
            Camera.TK_setLogEnable(
                (isOpen && isSaveLog),
                tutkLogSavePath,
                LogLevel.LEVEL_VERBOSE,
                Camera.LogOutputMode.Both
            )
        }
        // The RTC backend receives the raw flags and the folder, and applies its own rules to
        // them.
        jaRtcLiveServiceImpl.setLogEnable(isOpen, isSaveLog, folderPath)
    }

    /**
     * 初始化网络改变监听
     */
    override fun setNetworkListener(listener: NetworkChangeListener) {
        // This applies to the whole process and does not depend on the current device.
        NetWorkUtil.setNetWorkListener(listener)
    }

    override fun setRtcEnvironment(isInternal: Boolean, isTestEnv: Boolean) {
        // Only the RTC backend has an environment setting. The Belvirex side is not touched.
        jaRtcLiveServiceImpl.setRtcEnvironment(isInternal, isTestEnv)
    }

    /**
     * 设置监控View
     *
     * @param myDeviceInfo  监控设备
     * @param videoMonitors TUTK监控View
     * @param listener      设置监控回调
     */
    override fun setTextureView(
        myDeviceInfo: MYDeviceInfo,
        videoMonitors: List<MYVideoMonitor>,
        listener: MYMonitorListener?
    ) {
        // Stored before the type check, so even a device that is neither Belvirex nor RTC replaces
        // the previous one and later parameterless calls become no-ops.
        mMYDeviceInfo = myDeviceInfo
        if (myDeviceInfo.isBelvirexDevice) {
            // setType(0) switches each wrapper to its TUTK view, and the cast then assumes that is
            // what comes back.
            val tutkVideoMonitorList: ArrayList<VideoMonitor> = ArrayList()
            for (tutkVideoMonitor in videoMonitors) {
                tutkVideoMonitorList.add(tutkVideoMonitor.setType(0) as MYVideoMonitor.VideoMonitor)
            }
            MYLiveHelper.setTextureView(tutkVideoMonitorList, listener)
        } else if (myDeviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.setTextureView(myDeviceInfo, videoMonitors, listener)
        } else {
            val aliVideoMonitorList: MutableList<MYVideoMonitor.AliVideoMonitor> = ArrayList()
            for (tutkVideoMonitor in videoMonitors) {
                // For a device with neither flag, setType(1) selects the AliVideoMonitor view, and
                // the cast requires exactly that type.
                aliVideoMonitorList.add(tutkVideoMonitor.setType(1) as MYVideoMonitor.AliVideoMonitor)
            }
        }
    }

    override fun startPlay(
        myDeviceInfo: MYDeviceInfo,
        option: MYPlayOption?,
        listener: MYConnectListener?
    ) {
        // The device is stored before the flag check, as in setTextureView, so starting a stream
        // also retargets later pause, resume, stop and release calls.
        mMYDeviceInfo = myDeviceInfo
        if (myDeviceInfo.isBelvirexDevice) {
            // The Belvirex helper connects by deviceId alone, while the RTC backend receives the
            // full device info.
            MYLiveHelper.startPlay(myDeviceInfo.deviceId, option, listener)
        } else if (myDeviceInfo.isRTCDevice) {
            jaRtcLiveServiceImpl.startPlay(myDeviceInfo, option, listener)
        }
    }

    /**
     * video停止直播连接
     */
    override fun stopPlay() {
        // Both backends are checked separately. The stored device is kept after stopping, so
        // resumePlay still knows which backend to call.
        if (mMYDeviceInfo?.isBelvirexDevice == true) {
            MYLiveHelper.stopPlay()
        }
        if (mMYDeviceInfo?.isRTCDevice == true) {
            jaRtcLiveServiceImpl.stopPlay()
        }
    }
}
