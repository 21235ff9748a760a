package com.belvirex.androidmysdk.init

import android.app.Application

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYInitListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.network.listener.NetworkChangeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor

interface MYLiveServiceInterface {


    /**
     * init sdk in Application onCreate method
     * @param application call sdk's Application
     * @param appId apply for an account on the platform and obtain the appId
     * @param appKey apply for an account on the platform and obtain the appKey
     * @param initListener init sdk network_succ initListener, null for not care result
     */
    fun init(
        application: Application,
        appId: String,
        appKey: String,
        initListener: MYInitListener? = null,
    )

    /**
     * set sdk video call log is enable
     * @param isConsoleEnable console output log (true-enable, false-disable)
     * @param isFileEnable file output log (true-enable, false-disable)
     * @param filepath file storage path
     */
    fun setLogEnable(
        isConsoleEnable: Boolean,
        isFileEnable: Boolean,
        filepath: String,
    )


    /**
     * Bind video view(regardless of mode) for rendering after calling startPlay play (optional) The supported parameters are as follows:
     * Rendering start time after the parameters can reduce the rendering black picture
     * You cannot render to a view that has been bound to another thread. Otherwise, only one of the two views will render properly
     * Once a window handle(Window handle) is bound to a stream, it cannot be bound to another stream. Not even unbound!!
     * @param deviceInfo DeviceInfo-iotDevice information

     * @param views videoView, in case of a 16:9 monitoring scene, can display the screen in adaptive mode to avoid distortion
     * @param listener for monitor screen events, such as clicking/swiping screen
     */
    fun setTextureView(
        deviceInfo: MYDeviceInfo,
        views: List<MYVideoMonitor>,
        listener: MYMonitorListener?)

    /**
     * disconnect the device and play a monitor screen (may be used in a single-window scenario)
     * In single-window mode (playing only one camera at a time)
     * Multi-window mode can be clicked to connect only a single device and does not correspond to window binding
     *
     * Stop render video first:
     * (stop MediaPlay audio and release MediaPlay resource)
     * @see stopPlay
     *
     * Start render monitor screen:
     * set each video window which stream index corresponds to
     * @see attachMonitor
     *
     * Connect one device to play monitor screen:
     * set stream index and other parameters
     * @see setTextureView
     * @param deviceInfo DeviceInfo-iotDevice information
     * @param options play option
     * @param connectListener  Started connecting the device's line
     */
    fun startPlay(
        deviceInfo: MYDeviceInfo,
        options: MYPlayOption?,
        connectListener: MYConnectListener?)

    /**
     *
     * Set the monitoring delay automatic and manual reduction mode
     * After receiving the successful connection event, call this method to automatically set up the reduction mode according to the network information
     * Normally, there is no need to pay attention to the delay level unless you think it is too delayed and want to reduce the delay level
     *
     * @param deviceInfo DeviceInfo
     * @param isAutomatic Is automatic - true is automatic, false is manual
     * @param listener bitrate reduce result callback
     */
    fun enableReduceBitrate(
        deviceInfo: MYDeviceInfo,
        isAutomatic: Boolean,
        listener: MYBitrateReduceListener)

    /**
     * attach monitor to device,
     * play live video, offline video and playback video
     *
     * 1: bind view and stop stream
     *
     * 2: bind view and start stream
     *
     * @param map scene / videoWindow mapping
     */
    fun attachMonitor(
        map: Map<MYVideoMonitor, Int>)

    fun releasePlay()

    /**
     * stop monitor play
     *
     * (stop MediaPlay audio and release MediaPlay resource)
     */
    fun stopPlay()

    /**
     * play or pause monitor play
     *
     * (stop MediaPlay audio but don't release MediaPlay resource)
     */
    fun pausePlay()

    /**
     * play or pause monitor play
     */
    fun resumePlay(startPreview: Boolean = true)

    /**
     * 获取录像文件列表
     */
    fun getRecordFilesList(
        deviceInfo: MYDeviceInfo,
        time: String,
        listener: MYGetRecordFilesListListener? = null,
    )

    /**
     * 开始回放
     */
    fun recordReplayStart(
        deviceInfo: MYDeviceInfo,
        recordTime: Long,
        isEnd: Boolean,
        autoPlay: Boolean = true,
        fileType: Boolean = false,
        beginTime: Long = 0,
        endTime: Long = 0,
        listener: MYPlaybackListener? = null,
    )

    /**
     * 回放结束
     */
    fun recordReplayEnd(deviceInfo: MYDeviceInfo)

    /**
     * 回放暂停
     */
    fun recordReplayPause(deviceInfo: MYDeviceInfo, isPause: Boolean = false)

    /**
     * 回放恢复
     */
    fun recordReplayResume(deviceInfo: MYDeviceInfo, isPlay: Boolean = false)

    /**
     * 回放倍速
     */
    fun recordReplayFastForward(
        deviceInfo: MYDeviceInfo,
        multiple: MYPlaybackMultipleEnum,
    )

    /**
     * 设备是否在线（是否连网）
     */
    fun checkDeviceConnection(deviceInfo: MYDeviceInfo?): Boolean

    /**
     * 网络状态监听
     */
    fun setNetworkListener(networkListener: NetworkChangeListener)


    /**
     * 设置是否以海外版本模式运行
     *
     * @param isDirectConnect 是否海外直连版本，true是，false否
     * @param isSupportTwins 是否支持双向对讲
     */
    fun setRtcEnvironment(isDirectConnect: Boolean, isSupportTwins: Boolean)


    /** 设置设备时间监听
     */
    fun setCameraTimeListener(kvSettingListener: MyRegisterCameraTimeListener?)

    /**
     * 获取监测的数据记录集合
     */
    fun getMoveRecordTimeList(
        deviceInfo: MYDeviceInfo, time: String,
        listener: MYGetMoveDetectListListener? = null)

    /**
     * get alarm record video list
     *
     * @param deviceInfo deviceInfo
     * @param startTime video start time
     * @param deviceTime device Time
     * @param isEnd if video is playback end
     * @param listener get video list listener
     */
    fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        startTime: Long,
        deviceTime: Int,
        isEnd: Boolean = false,
        listener: MYGetDetectEventVideoListener? = null,
    )

}
