/*
 * Shares a fixed list of video monitors among devices, giving each added device a FourCameraPlayer
 * that owns as many free monitors as the device's cameraSize. A monitor counts as free while it
 * has no child views, and removeDevice and destroy detach views so monitors can be reused.
 * setFourMonitors must come first: setOriginDevice throws without it, and addDevice finds no free
 * monitors. Players are kept in a map keyed by deviceId, and most public calls look up the player
 * by id and forward to it, doing nothing when the id is not registered. Player callbacks are
 * relayed to the single FourCameraEventListener, which destroy clears.
 */
package com.belvirex.androidmysdk.impl

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.PtzPosition
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.help.FourCameraPlayer
import com.belvirex.androidmysdk.init.FourCameraServiceInterface
import com.belvirex.androidmysdk.listener.FourCameraEventListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.util.cameraSize
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.view.MYVideoMonitor
import java.util.concurrent.ConcurrentHashMap

internal class MYFourCameraService : FourCameraServiceInterface {
    /**
     * 显示器列表
     */
    private val monitors: MutableList<MYVideoMonitor> by lazy {
        ArrayList<MYVideoMonitor>()
    }

    private var originDevice: MYDeviceInfo? = null
    /**
     * 这里用这个集合保存 设备id 与 FourCameraPlayer 的关联关系
     */

    private val fourCameraPlayers: ConcurrentHashMap<String, FourCameraPlayer> by lazy {
        ConcurrentHashMap<String, FourCameraPlayer>()
    }

    private var mFourCameraEventListener: FourCameraEventListener? = null

    /**
     * Returns the index of the first monitor with no child view, or -1 when all monitors are
     * occupied or the list is empty.
     */
    private fun getFreeMonitorIndex(): Int {
        val freeMonitor: MYVideoMonitor? = monitors.find {
            it.childCount == 0
        }
        if (freeMonitor == null)
            return -1
        return monitors.indexOf(freeMonitor)
    }


    /**
     * Counts monitors with no child view; setDeviceMonitor compares this count against the
     * device's cameraSize.
     */
    private fun getFreeMonitorSize(): Int {
        return monitors.count {
            it.childCount == 0
        }
    }

    /**
     * Returns false for an id already in the map or when too few monitors are free, for example
     * cameraSize 3 with 2 free monitors. Nothing here attaches a view to the chosen monitors, so
     * by this class's test they stay free until some child view is added to them.
     */
    private fun setDeviceMonitor(info: MYDeviceInfo): Boolean {
        if (fourCameraPlayers[info.deviceId] != null) {
            LogUtils.d(TAG, "device already add")
            return false
        }
        val cameraSize = info.cameraSize;
        LogUtils.d(TAG, "need monitor size: $cameraSize")
        // The test is inclusive, so a cameraSize of 0 always passes and registers a player with an
        // empty monitor list.
        if (cameraSize <= getFreeMonitorSize()) {
            LogUtils.d(TAG, "need monitor size: $cameraSize freeMonitorSize ${getFreeMonitorSize()}")
            val free = ArrayList<MYVideoMonitor>()
            // Takes the first cameraSize free monitors starting at the first free one. For example,
            // with four monitors, monitor 0 occupied and cameraSize 2, monitors 1 and 2 are given
            // to the player. With cameraSize 0 and no free monitor, firstIndex is -1 and the loop
            // adds nothing.
            val firstIndex = getFreeMonitorIndex()
            var start = firstIndex
            // The size bound stops the scan at the end of the list even if fewer than cameraSize
            // free monitors were collected.
            while (free.size < cameraSize && start < monitors.size) {
                if (monitors[start].childCount == 0) free.add(monitors[start])
                start += 1
            }
            val deviceId = info.deviceId
            val fourCameraPlayer = FourCameraPlayer(info, free)
            // Each callback reads mFourCameraEventListener when it fires, so a listener set after
            // the device was added still receives events, and events are dropped while it is null.
            fourCameraPlayer.onMonitorSuccess = { device: MYDeviceInfo, monitor: MYVideoMonitor ->
                mFourCameraEventListener?.onMonitorReady(device, monitor)
            }

            // One timeout event is sent for each monitor in the list the player reports.
            fourCameraPlayer.onTimeOut = { device: MYDeviceInfo, monitors: List<MYVideoMonitor> ->
                monitors.forEach { monitor ->
                    mFourCameraEventListener?.onMonitorTimeout(device, monitor)
                }
            }
            fourCameraPlayer.soundOpen = {
                    device: MYDeviceInfo, open: Boolean ->
                mFourCameraEventListener?.onSoundEnable(device, open)
            }
            // The player is stored only after all three callbacks are assigned.
            fourCameraPlayers[deviceId] = fourCameraPlayer
            return true
        }
        return false
    }


    override fun addDevice(info: MYDeviceInfo?): Boolean {
        if (info == null) return false
        return setDeviceMonitor(info)
    }

    /**
     * Players are paused first, then each monitor's currentView is detached, and finally monitors,
     * players and listener are dropped; setFourMonitors must be called again before
     * setOriginDevice can be used.
     */
    override fun destroy() {
        pauseAll()
        originDevice = null
        // 遍历view，释放内容
        monitors.forEach {
            it.removeView(it.currentView)
        }
        monitors.clear()
        fourCameraPlayers.clear()
        mFourCameraEventListener = null
    }

    /**
     * Copies the device infos into a new list, so later map changes do not affect it; the order
     * follows ConcurrentHashMap iteration, not the order devices were added.
     */
    override fun getDeviceList(): List<MYDeviceInfo> {
        val values: Collection<FourCameraPlayer> = fourCameraPlayers.values
        val list: List<MYDeviceInfo> = values.map {
            it.myDeviceInfo
        }.toMutableList()
        return list
    }

    override fun getDeviceMonitor(device: MYDeviceInfo): List<MYVideoMonitor>? {
        return fourCameraPlayers[device.deviceId]?.monitors
    }

    /**
     * The channel is the monitor's position in its owning player's list, e.g. a device with
     * monitors [m1, m2] gives 1 for m2; null when no player holds the monitor.
     */
    override fun getMonitorChannel(monitor: MYVideoMonitor?): Int? {
        monitor ?: return null
        fourCameraPlayers.forEach { (_, player) ->
            val indexOf = player.monitors.indexOf(monitor)
            if (indexOf != -1) {
                return indexOf;
            }
        }
        return null;
    }

    /**
     * Returns the device of the first player whose monitor list contains the monitor, or null if
     * none does.
     */
    override fun getMonitorInfo(monitor: MYVideoMonitor?): MYDeviceInfo? {
        monitor ?: return null;
        fourCameraPlayers.forEach { (_, player) ->
            if (player.monitors.contains(monitor)) {
                return player.myDeviceInfo
            }
        }
        return null;
    }

    override fun getVideoDefinition(deviceInfo: MYDeviceInfo, listener: MYGetVideoDefinitionListener?) {
        fourCameraPlayers[deviceInfo.deviceId]?.getVideoDefinition(listener)
    }

    override fun intercom(deviceInfo: MYDeviceInfo, open: Boolean, listener: MYIntercomListener?) {
        fourCameraPlayers[deviceInfo.deviceId]?.intercom(open, listener)
    }

    /**
     * Returns false when the device id is not registered.
     */
    override fun openDeviceSound(device: MYDeviceInfo, open: Boolean): Boolean {
        return fourCameraPlayers[device.deviceId]?.openDeviceSound(open) ?: false
    }

    override fun pauseAll() {
        fourCameraPlayers.forEach { deviceId, player ->
            player.pausePlay()
        }
    }

    /**
     * A null info or an unregistered id is ignored.
     */
    override fun pausePlay(info: MYDeviceInfo?) {
        info ?: return
        fourCameraPlayers[info.deviceId]?.pausePlay()
    }

    override fun ptzControl(deviceInfo: MYDeviceInfo, ptzControlEnum: MYPtzControlEnum, open: Boolean, compact: Boolean, progress: Int) {
        fourCameraPlayers[deviceInfo.deviceId]?.ptzControl(ptzControlEnum, open, compact, progress)
    }

    override fun ptzControlStop(deviceInfo: MYDeviceInfo, compact: Boolean) {
        fourCameraPlayers[deviceInfo.deviceId]?.ptzControlStop(compact)
    }

    /**
     * Order matters: playback stops before listeners hear onMonitorRemove, and the mapping is
     * dropped last so the same deviceId can be added again.
     */
    override fun removeDevice(info: MYDeviceInfo?) {
        info ?: return
        // 先取得到对应的多路的显示效果
        val fourCameraPlayer = fourCameraPlayers[info.deviceId] ?: return
        // 停止播放
        fourCameraPlayer.stopPlay()
        // 播放移除回调，遍历每一个 view 并且回调
        fourCameraPlayer.monitors.forEach { videoMonitor ->
            mFourCameraEventListener?.onMonitorRemove(fourCameraPlayer.myDeviceInfo, videoMonitor)
            // 这里释放后，下次加的时候恢复可用了。
            videoMonitor.removeView(videoMonitor.currentView)
        }
        fourCameraPlayers.remove(info.deviceId)
    }

    /**
     * monitorLocation is passed to the player unchanged.
     */
    override fun screenRecord(deviceInfo: MYDeviceInfo, monitorLocation: Int, recordPath: String, screenRecord: Boolean, listener: MYScreenRecordListener?) {
        fourCameraPlayers[deviceInfo.deviceId]?.screenRecord(monitorLocation, recordPath, screenRecord, listener)
    }

    override fun screenshotAsync(
        deviceInfo: MYDeviceInfo,
        type: SnapshotData,
        monitorRemoved: Boolean,
        listener: MYScreenshotListener
    ) {
        fourCameraPlayers[deviceInfo.deviceId]?.screenshotAsync(type, monitorRemoved, listener)
    }

    override fun setFourCameraEventListener(listener: FourCameraEventListener) {
        mFourCameraEventListener = listener
    }

    /**
     * Replaces the whole monitor list; a null or empty list throws IllegalArgumentException before
     * anything is cleared.
     */
    override fun setFourMonitors(list: List<MYVideoMonitor>?) {
        if (list == null || list.isEmpty()) {
            throw IllegalArgumentException("The monitor list should not null or empty")
        }
        monitors.clear()
        monitors.addAll(list)
    }

    /**
     * A null device is ignored without error. The device is stored before the monitor check, so it
     * is kept even when the exception is thrown, and the boolean from setDeviceMonitor is
     * discarded.
     */
    override fun setOriginDevice(originDevice: MYDeviceInfo?) {
        originDevice ?: return
        this.originDevice = originDevice
        if (monitors.isEmpty()) {
            throw IllegalStateException(" You must call setFourMonitors method first before call setOriginDevice method")
        }
        setDeviceMonitor(originDevice)
    }

    override fun setSupportPTZRotationInfo(deviceInfo: MYDeviceInfo, supportRotation: Boolean, compact: Boolean) {
        // The string and int arguments of the player's callback are ignored; only the position is
        // passed on.
        val fourCameraPlayer = fourCameraPlayers[deviceInfo.deviceId] ?: return
        // 云台位置结果统一回调到该设备的第一个显示器
        fourCameraPlayer.setSupportPTZRotationInfo(
            supportRotation, compact,
            { _: String, _: Int, position: PtzPosition? ->
                mFourCameraEventListener?.onPtzPositionResult(deviceInfo, fourCameraPlayer.monitors[0], position!!)
            })
    }

    override fun setVideoDefinition(deviceInfo: MYDeviceInfo, videoDefinitionEnum: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) {
        fourCameraPlayers[deviceInfo.deviceId]?.setVideoDefinition(videoDefinitionEnum, listener)
    }

    /**
     * Sends onMonitorLoading for each of the device's monitors before the player starts, so
     * listeners see the loading state first.
     */
    override fun startPlay(info: MYDeviceInfo?, option: MYPlayOption?) {
        info ?: return
        fourCameraPlayers[info.deviceId]?.apply {
            monitors.forEach {
                LogUtils.d(TAG, "onMonitorLoading loading")
                mFourCameraEventListener?.onMonitorLoading(myDeviceInfo, it)
            }
            startPlay(option)
        }
    }

    /**
     * Unlike startPlay, this sends no loading events and passes no play option.
     */
    override fun startPlayAll() {
        fourCameraPlayers.forEach { (t, player) ->
            // 开始开启播放
            player.startPlay()
        }

    }

    /**
     * Stops each player but keeps players and their monitors registered, unlike removeDevice.
     */
    override fun stopAll() {
        fourCameraPlayers.forEach { (t, u) ->
            u.stopPlay()
        }
    }

    override fun stopPlay(info: MYDeviceInfo?) {
        info ?: return
        fourCameraPlayers[info.deviceId]?.stopPlay()
    }

    /**
     * Returns false when the device id is not registered.
     */
    override fun stopScreenRecord(deviceInfo: MYDeviceInfo, monitorLocation: Int): Boolean {
        return fourCameraPlayers[deviceInfo.deviceId]?.stopScreenRecord(monitorLocation) ?: false
    }

    companion object {
        const val TAG = "MYFourCameraService"
    }
}
