/*
 * Plays up to four devices in a 2x2 grid through the shared fourCameraService. The init block
 * builds four cells, each with a video monitor, a PTZ position view and an add button, and routes
 * touches through a gesture detector. selectedIndex names the cell that intercom, sound,
 * definition, snapshot, recording and PTZ commands act on, and fullScreenIndex holds the enlarged
 * cell or -1. setCurrentDevice gives the monitors to the service and links the page's device
 * picker; service events reach the page only after setEventListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.PtzPosition
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.FourCameraEventListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.basic.event.DefaultListener
import com.belvirex.lib_common_ui.DeleteFourDialog
import com.belvirex.p2p.P2PManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent
import java.io.File

/**
 * 四画面：2x2 同时播放四台设备。点击选中一个画面（之后的对讲、声音、录屏、截图、云台都作用于它），
 * 双击放大该画面，再双击或返回恢复四画面。空格上的添加按钮打开播放页的选设备弹窗，长按移除其它设备。
 */
class FourPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The service maps monitors to devices, so a cell's device is always looked up through
     * getMonitorInfo rather than stored here.
     */
    private val service = LiveServiceFactory.fourCameraService
    /**
     * The four lists are filled in the same order in init, so one index addresses a cell, its
     * monitor, its position view and its add button.
     */
    private val cells = ArrayList<FrameLayout>(CELL_COUNT)
    private val monitors = ArrayList<MYVideoMonitor>(CELL_COUNT)
    private val positionViews = ArrayList<SmallPtzPositionView>(CELL_COUNT)
    private val addViews = ArrayList<ImageView>(CELL_COUNT)
    private var eventListener: FourPictureEventListener? = null
    /**
     * Moves only to a cell that has a device (see select); setCurrentDevice resets it to 0.
     */
    private var selectedIndex = 0
    private var fullScreenIndex = -1
    /**
     * Set from the record callback's result and cleared in stopRecord. select and
     * destroyFourCamera read it to stop a recording first.
     */
    private var recording = false
    /**
     * The playback page's device. Its uId is compared with cell device ids to block its removal
     * and to keep it from stopPlay on destroy.
     */
    private var currentDeviceInfo: NewDeviceInfo? = null

    init {
        val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (row in 0 until 2) {
            val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            for (col in 0 until 2) {
                // Row-major: 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right. The
                // gesture callbacks below capture this value.
                val index = row * 2 + col
                val cell = FrameLayout(context)
                val monitor = MYVideoMonitor(context)
                cell.addView(monitor, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                val position = SmallPtzPositionView(context).apply { visibility = View.GONE }
                // Pinned to the cell's bottom-right corner at 120x68, given in raw pixels as
                // LayoutParams takes them.
                cell.addView(position, LayoutParams(120, 68, Gravity.END or Gravity.BOTTOM))
                val add = ImageView(context).apply {
                    setImageResource(android.R.drawable.ic_input_add)
                    contentDescription = context.getString(R.string.four_picture_add)
                    // Works only when the view is hosted in PlayerBaseNewActivity; in any other
                    // host the tap does nothing.
                    setOnClickListener { (context as? PlayerBaseNewActivity)?.addFourCameraClick() }
                }
                cell.addView(add, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true on down lets GestureDetector go on to report taps, double
                    // taps and long presses.
                    override fun onDown(e: MotionEvent): Boolean = true

                    // A confirmed single tap fires only when no double tap follows, so a double
                    // tap does not also land here.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        select(index)
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        select(index)
                        // Double tap toggles: on the enlarged cell it restores the grid, and on
                        // any other cell it enlarges that cell.
                        if (fullScreenIndex == index) cancelFullScreen() else showFullScreen(index)
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                        remove(index)
                    }
                })
                cell.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
                // Zero size with weight 1 gives each cell half its row, and each row below gets
                // half the grid, so the four cells are equal.
                line.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
                cells.add(cell)
                monitors.add(monitor)
                positionViews.add(position)
                addViews.add(add)
            }
            grid.addView(line, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEventListener(listener: FourPictureEventListener) {
        eventListener = listener
        // Replaces any earlier service listener; readiness, PTZ and sound events come from the
        // service, not from the cells.
        service.setFourCameraEventListener(object : FourCameraEventListener {
            override fun onMonitorReady(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                // Only the selected cell's device shows the media controller when it becomes
                // ready; other cells are ignored.
                if (mDeviceInfo == selectedDevice()) eventListener?.onShowMediaController(true)
            }

            override fun onMonitorTimeout(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
            }

            override fun onMonitorLoading(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
            }

            override fun onMonitorRemove(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                // Any removal hides all four position views, not only the removed cell's.
                hidePtzPositionView()
            }

            override fun onPtzPositionResult(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor, position: PtzPosition) {
                // Index -1 means the monitor is not one of this view's cells, and the result is
                // dropped.
                val index = monitors.indexOf(monitor)
                if (index >= 0) {
                    positionViews[index].visibility = View.VISIBLE
                    positionViews[index].setPosition(position.xCurStep, position.yCurStep, position.xMaxSteps, position.yMaxSteps)
                }
            }

            override fun onSoundEnable(mDeviceInfo: MYDeviceInfo, enable: Boolean) {
                eventListener?.onDeviceOPenSound(mDeviceInfo, enable)
            }
        })
    }

    /**
     * 当前播放页的设备作为第一个画面，并开始播放
     */
    fun setCurrentDevice(info: MYDeviceInfo?, deviceInfo: NewDeviceInfo?) {
        currentDeviceInfo = deviceInfo
        service.setFourMonitors(monitors)
        service.setOriginDevice(info)
        // Adding is skipped when the service's list already holds the device, so calling this
        // again does not add it twice.
        if (info != null && !service.getDeviceList().contains(info)) {
            service.addDevice(info)
        }
        service.startPlay(info)
        selectedIndex = 0
        (context as? PlayerBaseNewActivity)?.let { joinPlayer(it) }
    }

    /**
     * 播放页的选设备弹窗（addFourCameraClick）按播放页的 mCameraList 找空格：这里按画面排好它，
     * 弹窗选定或取消的设备经播放页的 fourAdapter 放进或移出画面
     */
    private fun joinPlayer(player: PlayerBaseNewActivity) {
        player.allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo()
        player.popupWindowRight = null
        // mCameraList gets one entry per monitor, in cell order: a FourCameraBean for a cell with
        // a device (channel defaulting to 0) and null for an empty cell. For example, [bean, null,
        // null, null] when only the page's device plays.
        player.mCameraList.clear()
        monitors.forEach { monitor ->
            player.mCameraList.add(service.getMonitorInfo(monitor)?.let {
                FourCameraBean(service.getMonitorChannel(monitor) ?: 0, P2PManager.getInstance().getCameraByUid(it.deviceId), currentDeviceInfo)
            })
        }
        // Replaces the page's adapter so that the picker's choices act on the service: a picked
        // bean is converted to MYDeviceInfo and played, and a dropped uid is removed from the
        // service.
        player.fourAdapter = object : FourAdapter(context, player.mCameraList) {
            override fun updateData(bean: FourCameraBean, position: Int) {
                super.updateData(bean, position)
                val info = P2pDataHelp.deviceInfoTranMYDeviceInfo(bean.deviceInfo)
                // startPlay runs only after addDevice accepts the device, so a refused device is
                // not started.
                if (service.addDevice(info)) service.startPlay(info)
                showAddViews()
            }

            override fun deleteByUid(uid: String) {
                // Slots are set to null instead of removed, so mCameraList keeps four entries
                // aligned with the cells.
                player.mCameraList.replaceAll { if (it?.p2PCamera?.uid == uid) null else it }
                service.removeDevice(service.getDeviceList().find { it.deviceId == uid })
                showAddViews()
            }
        }
        showAddViews()
    }

    /** 添加按钮只在空格上 */
    private fun showAddViews() {
        addViews.forEachIndexed { i, add ->
            add.visibility = if (service.getMonitorInfo(monitors[i]) == null) View.VISIBLE else View.GONE
        }
    }

    /** 长按移除画面里的其它设备（当前播放页的设备不能移除），弹窗里同时取消勾选 */
    private fun remove(index: Int) {
        val player = context as? PlayerBaseNewActivity ?: return
        // Empty cells and the page's own device cannot be removed; any other device goes through a
        // confirmation dialog.
        val info = service.getMonitorInfo(monitors[index]) ?: return
        if (info.deviceId == currentDeviceInfo?.uId) return
        val dialog = DeleteFourDialog(context)
        // On confirm, the adapter drops the device from the service, its entry in the full device
        // list is unticked, and the open picker, if there is one, redraws.
        dialog.setButtonOkListener {
            player.fourAdapter.deleteByUid(info.deviceId)
            player.allDeviceInfoList.filter { it.uId == info.deviceId }.forEach { it.setIsFourselect(false) }
            player.popupWindowRight?.choiceDeviceListRecyclerAdapter?.notifyDataSetChanged()
        }
        dialog.showUnattendedDialog(player)
    }

    /** 重新播放所有画面 */
    fun reload() {
        // The monitors are given to the service again before every device is replayed.
        service.setFourMonitors(monitors)
        service.startPlayAll()
    }

    /** 清晰度等变化后刷新选中画面 */
    fun refresh() {
        selectedDevice()?.let {
            // Stopping and then starting restarts the selected cell's stream; nothing happens when
            // the selected cell is empty.
            service.stopPlay(it)
            service.startPlay(it)
        }
    }

    fun destroyFourCamera() {
        // Recording stops first, while the selected device is still playing.
        if (recording) stopRecord()
        fullScreenIndex = -1
        hidePtzPositionView()
        // 当前播放页的设备只停画面（destroy 里暂停），它的连接留给单画面接着播放
        service.getDeviceList().filter { it.deviceId != currentDeviceInfo?.uId }.forEach { service.stopPlay(it) }
        service.destroy()
    }

    fun isFullScreen(): Boolean = fullScreenIndex >= 0

    /**
     * 放大的画面恢复成四画面；没有放大时返回 false
     */
    fun cancelFullScreen(): Boolean {
        if (fullScreenIndex < 0) return false
        fullScreenIndex = -1
        // Both rows and every cell are shown again, since showFullScreen hides rows as well as
        // cells.
        cells.forEach { (it.parent as View).visibility = View.VISIBLE; it.visibility = View.VISIBLE }
        eventListener?.changeSingleFullScreen(false)
        return true
    }

    private fun showFullScreen(index: Int) {
        fullScreenIndex = index
        // Example for index 3: cells 0 to 2 become GONE and row 0 is hidden, so cell 3 fills the
        // grid.
        cells.forEachIndexed { i, cell ->
            cell.visibility = if (i == index) View.VISIBLE else View.GONE
            // 另一行全部隐藏，放大的画面占满
            (cell.parent as View).visibility = if (i / 2 == index / 2) View.VISIBLE else View.GONE
        }
        eventListener?.changeSingleFullScreen(true)
    }

    private fun selectedDevice(): MYDeviceInfo? =
        service.getMonitorInfo(monitors.getOrNull(selectedIndex))

    private fun select(index: Int) {
        // Re-selecting the current cell does nothing while it has a device, and tapping an empty
        // cell leaves the selection unchanged.
        if (index == selectedIndex && selectedDevice() != null) return
        val info = service.getMonitorInfo(monitors[index]) ?: return
        // Must come before selectedIndex changes, because stopRecord stops the recording of the
        // device selected at that moment.
        if (recording) stopRecord()
        selectedIndex = index
        eventListener?.onDeviceSelected(info)
    }

    fun intercom(isOpen: Boolean, listener: MYIntercomListener?) {
        val info = selectedDevice() ?: return
        service.intercom(info, isOpen, listener)
    }

    fun enableSound(isOpen: Boolean) {
        val info = selectedDevice() ?: return
        service.openDeviceSound(info, isOpen)
        // The page is told of the change at once, without waiting for any result from the service.
        eventListener?.onDeviceOPenSound(info, isOpen)
    }

    fun setVideoDefinition(definition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) {
        val info = selectedDevice() ?: return
        service.setVideoDefinition(info, definition, listener)
        eventListener?.changeVideoDefinition(definition)
    }

    /**
     * 清晰度码（1 高清，2 标清，3 超清，其余自动）
     */
    fun setVideoDefinition(definition: Int, listener: MYSetVideoDefinitionListener?) {
        // A code that matches no enum entry falls back to AVIOCTRL_QUALITY_AUTO.
        val value = MYVideoDefinitionEnum.values().firstOrNull { it.code == definition }
            ?: MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
        setVideoDefinition(value, listener)
    }

    /**
     * 截取选中画面，自动存入相册
     */
    fun snapshot() {
        val info = selectedDevice() ?: return
        // Falls back to the internal files directory when no external directory is available.
        // Names join the device id and the current millis.
        val dir = context.getExternalFilesDir("snapshot") ?: context.filesDir
        val path = File(dir, "${info.deviceId}_${System.currentTimeMillis()}.jpg").absolutePath
        service.screenshotAsync(info, SnapshotData(listOf(SnapshotData.Param(0, path))), true,
            object : MYScreenshotListener() {
                override fun onResult(mysse: MYScreenShotEnum, data: List<String>?) {
                }
            })
    }

    fun startRecord(listener: DefaultListener<Boolean>?) {
        val info = selectedDevice()
        if (info == null) {
            listener?.onCallback(false)
            return
        }
        val dir = context.getExternalFilesDir("record") ?: context.filesDir
        val path = File(dir, "${info.deviceId}_${System.currentTimeMillis()}.mp4").absolutePath
        service.screenRecord(info, 0, path, true, object : MYScreenRecordListener() {
            override fun recordResult(isSuccess: Boolean) {
                // recording follows the callback, so a failed start leaves it false and the caller
                // gets false.
                recording = isSuccess
                listener?.onCallback(isSuccess)
            }
        })
    }

    fun stopRecord() {
        val info = selectedDevice()
        // recording is cleared and the page is told even when no device is selected.
        if (info != null) service.stopScreenRecord(info, 0)
        recording = false
        eventListener?.closeRecord()
    }

    fun onTouchWheel(helper: PtzHelper?, direction: MYPtzControlEnum) {
        val info = selectedDevice() ?: return
        service.ptzControl(info, direction, true, false, 0)
    }

    fun stopPtz(helper: PtzHelper?) {
        val info = selectedDevice() ?: return
        service.ptzControlStop(info, true)
    }

    /**
     * 云台位置上报：isSet 为 true 时直接定位，否则按转动方向移动
     */
    fun updateOrSetPtzPosition(isSet: Boolean, info: MYDeviceInfo?, event: PtzRotationInfoEvent, ptzDirect: Int) {
        if (info == null) return
        // Only the first monitor that shows this device is used; a device that is in no cell is
        // ignored.
        val monitor = service.getDeviceMonitor(info)?.firstOrNull() ?: return
        val index = monitors.indexOf(monitor)
        if (index < 0) return
        val view = positionViews[index]
        view.visibility = View.VISIBLE
        if (isSet) {
            view.setPosition(event.x_cur_step, event.y_cur_step, event.x_max_steps, event.y_max_steps)
        } else {
            // isStop is cleared only on the incremental path, before updatePosition moves the
            // marker by ptzDirect; the set path leaves it unchanged.
            view.isStop = false
            view.updatePosition(event.x_cur_step, event.y_cur_step, event.x_max_steps, event.y_max_steps, ptzDirect)
        }
    }

    fun hidePtzPositionView() {
        positionViews.forEach { it.visibility = View.GONE }
    }

    companion object {
        private const val CELL_COUNT = 4
    }
}
