package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import kotlin.jvm.internal.Ref

/**
 * Log tag shared by every log call in this activity.
 */
private const val TAG = "SdCardActivity"

/**
 * 1 正在播放
 */
private const val STATUS_PLAYING = 1
/**
 * 2 暂停
 */
private const val STATUS_PAUSE = 2

/**
 * Plays back recordings from the camera's SD card, with a time ruler, an event list, sound,
 * snapshot and screen recording.
 */
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    private var myDeviceInfo: MYDeviceInfo? = null
    private var captureCount: Int = 0
    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var needCaptureCount: Int = 0
    lateinit var mDate: String
    var mVideoType = PlayerStatus.VideoType.LIVING
    var mPlaybackState = 0

    private var startTimeMillis = 0L

    var mVideoContent: EventListInfo.VideoContent? = null
    var mSearchDataZeroTime = 0L
    var mDuration = 0L
    var startEventLiseTime = 0L
    var endEventLiseTime = 0L
    var mEndTime = 0L

    private var curSelectedEventType = GetEventType.allEventsCode

    private val cloudViewModel by lazy {
        getViewModel<CloudViewModel>()
    }

    private fun attachCamera(device: MYDeviceInfo?) {
        device ?: return
        binding.multiMonitor.attachCamera(getLiveService(), device.deviceType)
        binding.multiMonitor.setOnPlayClick {
            binding.multiMonitor.checkIfNeedLoading()
            playLive(false)
        }
        binding.multiMonitor.showCover(true)
        // In privacy mode the privacy view is shown and live play does not start.
        if (isOpenHidePrivacy()) {
            binding.statusView.showPrivacy(true)
        } else {
            playLive()
        }
    }

    /** 从全屏切换回单屏  */
    private fun cancelFullScreen() {
        // -2 is WRAP_CONTENT. Assigning layoutParams again below makes the view lay out with the
        // new height.
        binding.innerContent.layoutParams.height = -2
        binding.multiMonitor.isFullScreen = false
        binding.nestScrollView.setScrollable(true)
        binding.nestScrollView.scrollX = 0
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            height = -2
        }
        binding.smallWindows = false
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = -2
        }
        // Resets electronic zoom so the single-screen view is not left zoomed in.
        binding.multiMonitor.electronicZoom = 1f
    }

    private fun capture(view: View) {
        // Ignores quick repeated taps.
        if (!CommonUiHelper.interruptOverClick()) return
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up),
                0
            )
        ) {
            return
        }
        if (!SDCardUtil.isSDCardValid()) return
        captureCount = 0
        // snapshot() returns how many images to expect, and captureCount counts them from zero.
        needCaptureCount = binding.multiMonitor.snapshot()
    }

    private fun changeSoundVolume(showToast: Boolean) {
        // Sound cannot be toggled while playback is paused.
        if (mPlaybackState == STATUS_PAUSE) {
            ToastUtil.showToast(resources.getString(R.string.playback_pause))
            return
        }
        if (binding.isOpenSound) {
            if (showToast) ToastUtil.showToast(getString(R.string.stopping))
            stopListening()
        } else {
            if (showToast) ToastUtil.showToast(getString(R.string.opennig))
            openSoundVolume()
        }
    }

    /**
     * 标题切换 (黑色透明)
     */
    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(
            this@CameraSdCardPlaybackActivity,
            R.color.black
        )
        StatusBarUtil.setStatusBarTextColorWrite(this@CameraSdCardPlaybackActivity)
        binding.threeType = true
        binding.titleInclude.background = null
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write)
        binding.tvTitle.setTextColor(resources.getColor(R.color.white))
        binding.ivDeviceShare.setImageResource(R.drawable.show_device_share_write)
        binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write)
        binding.nestScrollView.updateLayoutParams<RelativeLayout.LayoutParams> {
            // Removing the BELOW rule lets the scroll view extend under the title bar, which now
            // has no background.
            removeRule(RelativeLayout.BELOW)
        }
    }

    /**
     * 改变屏幕 关闭已经打开的pop
     */
    private fun changeWindowClosePopupWindow() {
        if (selectMultiplyPopup.isShowing)
            selectMultiplyPopup.dismiss()
        if (selectMultiplyLandPopup.isShowing)
            selectMultiplyLandPopup.dismiss()
        if (selectEventTypeListPopup.isShowing)
            selectEventTypeListPopup.dismiss()
        if (datePickerBottomPopup.isShowing)
            datePickerBottomPopup.dismiss()
    }

    /**
     * 清楚所有的时间刻度中的报警色边
     */
    private fun clearTimeRuleColor() {
        detectionData.clear()
        binding.timeRuleViewPort.clearAllDetectionEvent()
        binding.timeRuleViewLand.clearAllDetectionEvent()
    }

    /**
     * 发送命令开始回播
     */
    private fun commandPlayback(isPlay: Boolean) {
        // Nothing is sent when no device is set.
        myDeviceInfo?.let {
            LogUtil.d(TAG, "isPlay back :$isPlay startTimeMillis:$startTimeMillis")
            liveService.recordReplayStart(
                it,
                startTimeMillis,
                isPlay,
                true,
                binding.isEventListMode,
                startEventLiseTime,
                endEventLiseTime,
                playbackListener
            )
        }
    }

    /**
     * 当前 事件 Type 对应的时间事件集合
     */
    private fun currentEventListByType(): List<AlarmRecordTimeBean> {
        return when (curSelectedEventType) {
            GetEventType.allEventsCode -> {
                mAllEventList
            }
            else -> detectionData[curSelectedEventType] ?: ArrayList()
        }
    }

    /**
     * 取消绑定摄像机
     */
    private fun detachCamera() {
        myDeviceInfo?.run {
            // Voice monitoring is stopped and sound and live flags are reset before the monitor
            // detaches.
            liveService.stopVoiceMonitor(this)
            binding.isOpenSound = false
            binding.liveEnable = false
        }
        binding.multiMonitor.detachCamera()
    }

    /**
     * finish
     */
    private fun doFinish() {
        LogUtil.d(TAG, "doFinish")
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            LogUtil.d(TAG, "mPlaybackState = $mPlaybackState")
            mVideoType = PlayerStatus.VideoType.LIVING
        }
        // Recording is stopped while the camera is still attached, before it is detached.
        enableRecord(enable = false, auto = false)
        detachCamera()
    }

    /**
     * 开启一个回播
     * @param timestamps 前端选取的历史时间点处的时间戳
     */
    private fun doPlayback(timestamps: Long) {
        if (timestamps > 0) {
            setNoTimeVideo(false)
            // mDate mSearchDataZeroTime 用来记录当前选取的日期

            binding.tvScanTime.text = TimeUtil.formatTimeHHmmss(timestamps)
            binding.tvScanTimeLand.text = binding.tvScanTime.text.toString()
            binding.timeRuleViewPort.setCurrentTime(timestamps)
            binding.timeRuleViewLand.setCurrentTime(timestamps)
            // The picked time is added to the selected day's zero time to get the absolute start.
            // For example, zero time plus one hour starts at 01:00:00 that day.
            startPlayback(mSearchDataZeroTime + timestamps)
        } else {
            // Zero or a negative value means nothing was picked, so the no-video state is shown
            // instead of starting playback.
            setNoTimeVideo(true)
            resetScalePanelOffset()
        }
    }


    /**
     * 打开或关闭图片录制
     * true 打开录制
     * false 关闭录制
     */
    private fun enableRecord(enable: Boolean, auto: Boolean) {
        // 关闭录音
        if (!enable && binding.isOpenSound) {
            stopListening()
        }

        // 录制状态相同直接返回
        if (binding.recording == enable) return
        myDeviceInfo?.let {
            val channelNum = getChannelSize(it)
            if (enable) {
                val bit1 = Ref.BooleanRef()
                val recordChan = Ref.IntRef()
                // Channels are opened one at a time. Each success opens the next until channelNum
                // is reached, so 3 channels open 0, then 1, then 2.
                openRecord(recordChan.element, object : MYScreenRecordListener {

                    override fun onResult(result: Int) {
                        LogUtil.d(
                            TAG,
                            "openRecord:" + recordChan.element
                        )
                        if (result == 0) {
                            // Marks that at least one channel started recording. A later channel
                            // failing must not undo that state.
                            bit1.element = true
                            //录制成功后计算时间开始
                            controllerHelper.startOrStopRecordCountTime(true, auto)
                            if (!binding.isOpenSound) {
                                openSoundVolume()
                            }
                            recordChan.element++
                            if (recordChan.element < channelNum) {
                                openRecord(recordChan.element, this)
                            }
                        } else {
                            // Recording and sound are reset only when no channel has succeeded
                            // yet.
                            if (!bit1.element) {
                                stopListening()
                                binding.recording = false
                                // The callback may arrive off the main thread, so the toast is
                                // posted to the UI thread.
                                runOnUiThread { ToastUtil.showToast(result.toString()) }
                            }
                        }
                    }

                    override fun onRecordStop(filePath: String?) {
                        // 暂时不处理
                        LogUtil.e(TAG, "SdCardActivity onRecordStop: $filePath ")
                    }
                })
            } else {
                // Every channel is stopped, even ones that never opened.
                for (chan1 in 0 until channelNum) {
                    liveService.stopScreenRecord(it, chan1)
                }
                stopListening()
                binding.recording = false
                controllerHelper.startOrStopRecordCountTime(false, auto)
            }
        }
    }


    /**
     * 时间刻度 是否可滑动
     */
    private fun enableTimeRuleView(enable: Boolean) {
        // The flag is inverted: enable = true turns scaling off on both rulers.
        binding.timeRuleViewLand.setScaling(!enable)
        binding.timeRuleViewPort.setScaling(!enable)
    }

    /**
     * 事件过滤处理返回对应的回放事件数据
     */
    private fun eventListFiltering() {
        if (binding.isEventListMode) {
            if (curSelectedEventType == GetEventType.allEventsCode) {
                eventListMode.clearData()
                // Cleared first so rebuilding from detectionData does not append duplicates of
                // earlier events.
                mAllEventList.clear() // 清除之前的事件数据

                for (mutableEntry in detectionData) {
                    mAllEventList.addAll(mutableEntry.value)
                }
                eventListMode.setEventListData(mAllEventList)

            } else {
                eventListMode.clearData()
                eventListMode.setEventListData(detectionData[curSelectedEventType] ?: ArrayList())
            }
        }
    }

    /**底部列表播放停止的方法*/
    internal fun eventListPause() {
        // Does nothing without a network connection.
        if (!NetworkUtil.isAvailable()) {
            return
        }
        LogUtil.d(TAG, "停止--mPlaybackState：$mPlaybackState")
        enableRecord(false, false)
        // Moves the seek bar to the end of the clip.
        binding.sbTime.progress = mDuration.toInt()
        // Only a playing clip is paused and marked as finished. A clip that is already paused just
        // gets its recording stopped.
        if (mPlaybackState == STATUS_PLAYING) {
            pauseOrPlay(true)
            binding.ivReplay.visibility = View.VISIBLE
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            sitesAdapter.setPosition(mVideoContent, true)
        }
    }

    /**
     * Created on first use and needs binding, so it must not be touched before binding is
     * assigned.
     */
    internal val controllerHelper by lazy {
        MedialControllerHelper().apply {
            init(this@CameraSdCardPlaybackActivity, binding)
        }
    }

    private fun getCurrentDatePlaybackEventList() {
        try {
            getEventListByTime(mDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val datePickerBottomPopup by lazy {
        DatePickerBottomPopup(this@CameraSdCardPlaybackActivity).apply {
            setSelectDateTimeListener {
                // Debounces repeated date selections.
                if (isNoFastClick1000()) {
                    // 日期选择之后 清空之后所有状态并 停止录制
                    controllerHelper.startOrStopRecordCountTime(false, false) // 停止录制
                    enableTimeRuleView(false)
                    enableRecord(enable = false, auto = false)
                    startPlayback(mSearchDataZeroTime, true)
                    getCurrentDatePlaybackEventList() // 获取对应的事件
                    resetScalePanelOffset()
                }
            }
        }
    }
}
