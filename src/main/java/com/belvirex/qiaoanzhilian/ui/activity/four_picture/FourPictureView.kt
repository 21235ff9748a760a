package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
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
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent
import java.io.File

/**
 * 四画面：2x2 同时播放四台设备。点击选中一个画面（之后的对讲、声音、录屏、截图、云台都作用于它），
 * 双击放大该画面，再双击或返回恢复四画面。
 */
class FourPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val service = LiveServiceFactory.fourCameraService
    private val cells = ArrayList<FrameLayout>(CELL_COUNT)
    private val monitors = ArrayList<MYVideoMonitor>(CELL_COUNT)
    private val positionViews = ArrayList<SmallPtzPositionView>(CELL_COUNT)
    private var eventListener: FourPictureEventListener? = null
    private var selectedIndex = 0
    private var fullScreenIndex = -1
    private var recording = false
    private var currentDeviceInfo: NewDeviceInfo? = null

    init {
        val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (row in 0 until 2) {
            val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            for (col in 0 until 2) {
                val index = row * 2 + col
                val cell = FrameLayout(context)
                val monitor = MYVideoMonitor(context)
                cell.addView(monitor, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                val position = SmallPtzPositionView(context).apply { visibility = View.GONE }
                cell.addView(position, LayoutParams(120, 68, Gravity.END or Gravity.BOTTOM))
                val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        select(index)
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        select(index)
                        if (fullScreenIndex == index) cancelFullScreen() else showFullScreen(index)
                        return true
                    }
                })
                cell.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
                line.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
                cells.add(cell)
                monitors.add(monitor)
                positionViews.add(position)
            }
            grid.addView(line, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEventListener(listener: FourPictureEventListener) {
        eventListener = listener
        service.setFourCameraEventListener(object : FourCameraEventListener {
            override fun onMonitorReady(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                if (mDeviceInfo == selectedDevice()) eventListener?.onShowMediaController(true)
            }

            override fun onMonitorTimeout(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
            }

            override fun onMonitorLoading(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
            }

            override fun onMonitorRemove(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                hidePtzPositionView()
            }

            override fun onPtzPositionResult(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor, position: PtzPosition) {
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
        if (info != null && !service.getDeviceList().contains(info)) {
            service.addDevice(info)
        }
        service.startPlay(info)
        selectedIndex = 0
    }

    /** 重新播放所有画面 */
    fun reload() {
        service.setFourMonitors(monitors)
        service.startPlayAll()
    }

    /** 清晰度等变化后刷新选中画面 */
    fun refresh() {
        selectedDevice()?.let {
            service.stopPlay(it)
            service.startPlay(it)
        }
    }

    fun destroyFourCamera() {
        if (recording) stopRecord()
        fullScreenIndex = -1
        hidePtzPositionView()
        service.stopAll()
        service.destroy()
    }

    fun isFullScreen(): Boolean = fullScreenIndex >= 0

    /**
     * 放大的画面恢复成四画面；没有放大时返回 false
     */
    fun cancelFullScreen(): Boolean {
        if (fullScreenIndex < 0) return false
        fullScreenIndex = -1
        cells.forEach { (it.parent as View).visibility = View.VISIBLE; it.visibility = View.VISIBLE }
        eventListener?.changeSingleFullScreen(false)
        return true
    }

    private fun showFullScreen(index: Int) {
        fullScreenIndex = index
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
        if (index == selectedIndex && selectedDevice() != null) return
        val info = service.getMonitorInfo(monitors[index]) ?: return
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
        val value = MYVideoDefinitionEnum.values().firstOrNull { it.code == definition }
            ?: MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
        setVideoDefinition(value, listener)
    }

    /**
     * 截取选中画面，自动存入相册
     */
    fun snapshot() {
        val info = selectedDevice() ?: return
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
                recording = isSuccess
                listener?.onCallback(isSuccess)
            }
        })
    }

    fun stopRecord() {
        val info = selectedDevice()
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
        val monitor = service.getDeviceMonitor(info)?.firstOrNull() ?: return
        val index = monitors.indexOf(monitor)
        if (index < 0) return
        val view = positionViews[index]
        view.visibility = View.VISIBLE
        if (isSet) {
            view.setPosition(event.x_cur_step, event.y_cur_step, event.x_max_steps, event.y_max_steps)
        } else {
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
