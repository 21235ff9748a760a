package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.pm.ActivityInfo
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.util.QMUIDisplayHelper
import com.belvirex.common.util.DateUtil
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView
import kotlin.math.abs

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    companion object {
        private const val TAG = "SdCardActivity"
        /**
         * Seconds in one day: 86400.
         */
        private const val ONE_DAY_TIME = 24 * 60 * 60L
    }
    lateinit var binding: ActivityCameraSdPlaybackBinding

    private var isFirst = false
    private var mPlaybackState = 0
    private var mSearchDataZeroTime: Long = 0
    private var myDeviceInfo: MYDeviceInfo? = null
    private var supportTimeCursor = false
    private var mVideoType = PlayerStatus.VideoType.LIVING

    private var curSelectedEventType = GetEventType.allEventsCode
    private lateinit var mDate: String
    private var curMultiply: Int = 0

    private fun selectedCurrentEventAndPlay() {
        if (curSelectedEventType == GetEventType.allEventsCode) {
            timeAxisFiltering()
            binding.ivScreen.setImageResource(R.drawable.ic_screen)
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
        } else {
            // The ruler colour lists are cleared after filtering, so the filtered view starts
            // without the previous colours.
            timeAxisFiltering()
            GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, curSelectedEventType)
            binding.timeRuleViewPort.clearTimePartLists()
            binding.timeRuleViewLand.clearTimePartLists()
        }
        eventListFiltering()
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0L)//事件报警时间轴为0，即所筛选的事件并无可以播放的时间轴
        }
    }

    fun setCursorTime(gun2Time: Long) {
        if (!supportTimeCursor) {
            return
        }
        if (PlayerStatus.VideoType.PLAYBACK == mVideoType && gun2Time > 0) {
            // The cursor only follows playback while mPlaybackState is 1.
            if (mPlaybackState != 1) {
                return
            }
            // Seconds elapsed since the start of the searched day
            val currentTime: Long = (gun2Time - mSearchDataZeroTime * 1000) / 1000
            if (curSelectedEventType == GetEventType.allEventsCode) {
                // Only times strictly inside the day (1..86399 s) move the ruler; 0 and anything
                // from midnight on are ignored.
                if (currentTime in 1..(ONE_DAY_TIME - 1)) {
                    updateTimeRuleView(currentTime)
                }
            } else {
                // Distance in seconds between the ruler position and the reported time;
                // update(diff) decides whether it is large enough to act on.
                val diff = abs(binding.timeRuleViewPort.currentTime - currentTime)
                LogUtil.d(TAG, "currentTime:$currentTime,mSearchDataZeroTime:$mSearchDataZeroTime,gun2Time:$gun2Time" + " ,diff:$diff")
                if (currentTime < ONE_DAY_TIME && currentTime > 0 && update(diff)) {
                    // The first tick that passes the checks is dropped without moving the ruler,
                    // and isFirst is cleared, so later ticks go through.
                    if (isFirst) {
                        isFirst = false
                        return
                    }
                    updateTimeRuleView(currentTime)
                    if (curSelectedEventType == GetEventType.allEventsCode) {
                        return
                    }
                    // Gets both the raw millisecond time and the seconds within the day, plus the
                    // events of the selected type.
                    getPlayNextVideoHelper().onTimeChange(currentEventListByType(), gun2Time, currentTime)
                }
            }
        }
    }

    private fun setDayData() {
        if (getDatePickerBottomPopup().isShowing) {
            getDatePickerBottomPopup().dismiss()
        }
        getDatePickerBottomPopup().selectDay = mDate
        val isToday: Boolean = DateUtil.isToday(mDate)
        if (isToday) {
            binding.datePickerTv.setText(R.string.str_today_event)
            binding.preDayIv.isEnabled = true
            // Today has no next day to move to.
            binding.nextDayIv.isEnabled = false
        } else {
            // Drops the first five characters of mDate; a shorter string throws.
            binding.datePickerTv.text = mDate.substring(5)
            binding.preDayIv.isEnabled = true
            binding.nextDayIv.isEnabled = true
        }
        // The old day's events are cleared before the new day's are fetched, so they never show
        // under the new date.
        if (binding.isEventListMode) {
            ToastUtil.showToast(resources.getString(R.string.data_loading_please_wait), 3000)
            getEventListMode().clearData()
            getMAllEventList().clear()
            getEventListMode().setEventListData(getMAllEventList())
        }
        if (binding.recording) {
            stopListening()
            enableRecord(false, false)
        }
        // Colours from the previous day are removed before the new day's events are requested.
        clearTimeRuleColor()
        getEventListByTime(mDate)
    }

    /**
     * Each listed event code gets its own colour on both the portrait and landscape rulers, which
     * must stay in sync; unlisted codes change nothing.
     */
    private fun setEvent2TimeRule(eventType: Int, eventList: MutableList<NewTimeRuleView.TimePart>) {
        when (eventType) {
            1 -> {
                binding.timeRuleViewPort.setTimePartOrangeList(eventList)
                binding.timeRuleViewLand.setTimePartOrangeList(eventList)
            }
            2 -> {
                binding.timeRuleViewPort.setTimePartDeepOrangeList(eventList)
                binding.timeRuleViewLand.setTimePartDeepOrangeList(eventList)
            }
            4 -> {
                binding.timeRuleViewPort.setTimePartPinkList(eventList)
                binding.timeRuleViewLand.setTimePartPinkList(eventList)
            }
            6 -> {
                binding.timeRuleViewPort.setTimePartGunRedList(eventList)
                binding.timeRuleViewLand.setTimePartGunRedList(eventList)
            }
            8 -> {
                binding.timeRuleViewPort.setTimePartGreenList(eventList)
                binding.timeRuleViewLand.setTimePartGreenList(eventList)
            }
            14 -> {
                binding.timeRuleViewPort.setTimePartPurpleList(eventList)
                binding.timeRuleViewLand.setTimePartPurpleList(eventList)
            }
            15 -> {
                binding.timeRuleViewPort.setTimePartDeepBlueList(eventList)
                binding.timeRuleViewLand.setTimePartDeepBlueList(eventList)
            }
            16 -> {
                binding.timeRuleViewPort.setTimePartLightPurpleList(eventList)
                binding.timeRuleViewLand.setTimePartLightPurpleList(eventList)
            }
            17 -> {
                binding.timeRuleViewPort.setTimePartDeepRedList(eventList)
                binding.timeRuleViewLand.setTimePartDeepRedList(eventList)
            }
        }
    }

    /**
     * 90 and 270 pick the landscape direction; any other value keeps the current orientation but
     * still resizes and enters full screen.
     */
    private fun setFullScreen(i: Int) {
        when (i) {
            90 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            270 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        }
        val layoutParams = binding.innerContent.layoutParams
        layoutParams.height = QMUIDisplayHelper.getScreenWidth(this)
        binding.innerContent.layoutParams = layoutParams

        val layoutParams2 = binding.constraint.layoutParams
        layoutParams2.height = QMUIDisplayHelper.getScreenWidth(this)
        binding.constraint.layoutParams = layoutParams2
        setFullScreen(this@CameraSdCardPlaybackActivity)
        binding.showMediaController = true
    }

    private fun setLiveStatus(setStatus: Boolean) {
        getMStatusManager().setupLivingStatus(setStatus)
        binding.liveEnable = setStatus
        LogUtil.d(TAG, "setLiveStatus :$setStatus")
    }

    private fun setModeSwitchDrawable(isListMode: Boolean) {
        val resId = if (isListMode) R.mipmap.event_list else R.mipmap.btn_time_axis
        binding.tvModeSwitch.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    private fun setMultiply(multiply: Int) {
        // Repeating the current speed returns early, with no dialog and no device call.
        if (multiply == curMultiply) {
            return
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true)

        LogUtil.d(TAG, "multiply:$multiply")

        myDeviceInfo?.let {
            when (multiply) {
                1 -> {
                    // Only the 1x case stops listening.
                    stopListening()
                    getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
                }
                2 -> {
                    getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_2)
                }
                4 -> {
                    getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_4)
                }
                16 -> {
                    getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_16)
                }
                else -> {
                    getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
                }
            }
        }
        // Stores the requested value even when myDeviceInfo is null and no call is made, or when
        // an unlisted value sent MULTIPLE_1.
        curMultiply = multiply
    }

    /**
     * 快进 慢放
     */
    private fun setMultiplySuccess(multiplyBackup: Int) {
        binding.tvMultiple.text = "x$multiplyBackup"
        binding.tvMultipleLand.text = "x$multiplyBackup"
        binding.tvMultipleLand1.text = "x$multiplyBackup"
        // Any value other than 1 counts as fast playback.
        if (multiplyBackup == 1) {
            binding.isPlayBackFast = false
        } else {
            binding.isPlayBackFast = true
        }
    }

    /**
     * 中间没有视频时
     */
    fun setNoEventVideo(isNone: Boolean) {
        if (isNone) {
            setLiveStatus(false)
            stopListening()
            binding.noVideoTime = true
            // The pause button toggles, so it is pressed only while state is 1; pressing it in any
            // other state would resume playback.
            if (mPlaybackState == 1) {
                // 非有效时间段，暂停时间与播放时间
                binding.ivPauseOrPlay.performClick()
            }
        } else {
            binding.liveEnable = true
            binding.noVideoTime = false
            // Playback restarts only in PLAYBACK mode.
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                playCurrentEventSelectedNext()
            }
        }
    }

    /**
     * Unlike setNoEventVideo, this pauses through pauseOrPlay(true) and does not resume playback
     * when video returns.
     */
    private fun setNoTimeVideo(isNone: Boolean) {
        if (isNone) {
            setLiveStatus(false)
            stopListening()
            binding.noVideoTime = true
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                pauseOrPlay(true)
            }
        } else {
            binding.liveEnable = true
            binding.noVideoTime = false
        }
    }

}
