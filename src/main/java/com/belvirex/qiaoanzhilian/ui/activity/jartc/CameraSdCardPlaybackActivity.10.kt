package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.view.View
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraSdPlaybackBinding

    private var mDevUID: String? = null

    private var mDeviceInfo: NewDeviceInfo? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    /**
     * 回放状态
     */
    private var mPlaybackState = 0

    /**
     * 播放Video类型
     */
    private var mVideoType = PlayerStatus.VideoType.LIVING

    /**
     * 记录当前回放时间点
     */
    private var startTimeMillis = 0L

    /**
     * 是否为本地监测
     */
    private var isLocalMonitor = false

    /**
     * 当前选中事件类型
     */
    private var curSelectedEventType = GetEventType.allEventsCode


    private var lowerPowerDialog = false

    /**
     * SD卡状态，无SD卡为 STATUS_NO
     */
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL

    private var curMultiply = 0

    /**
     * 根据电量与充电状态更新横屏电量图标和文字，电量低时弹出提示
     */
    @SuppressLint("SetTextI18n")
    private fun setPowerUI(
        chargeState: Double,
        devicePower: Int,
    ) {
        val powerPlayIcon = MainPageHelper.getPowerPlayIcon(devicePower)
        binding.ivCapacityLand.setBackgroundResource(powerPlayIcon)
        // Levels 3–14 get the low-battery text and anything below 3 gets the depleted text; the
        // shared flag allows at most one of these dialogs per activity instance, and a charge
        // state of 1.0 suppresses both.
        if (devicePower in 3..14 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, resources.getString(com.belvirex.qiaoanzhilian.R.string.low_battery_level))
            lowerPowerDialog = true
        }
        if (devicePower < 3 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, resources.getString(com.belvirex.qiaoanzhilian.R.string.depleted_battery))
            lowerPowerDialog = true
        }
        // A charge state of exactly 1.0 overrides the level icon with the charging icon; any other
        // value shows the level icon.
        if (chargeState == 1.0) {
            binding.ivCapacityLand.setImageResource( com.belvirex.qiaoanzhilian.R.drawable.ic_power_play_charging)
        } else {
            binding.ivCapacityLand.setImageResource(powerPlayIcon)
        }
        binding.tvCapacityLand.text = "$devicePower%"
    }

 

    private fun setShareAccountUI() {
        binding.isSelfDevice = mDeviceInfo?.selfDevice() == true
        // Shared devices stop here unless monitoring locally, so the talk, isLocal and
        // settings-icon updates below are skipped for them.
        if (!isLocalMonitor && !binding.isSelfDevice) {
            return
        }
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) binding.isShareHasVoicePermissions = false
        // isLocal is the inverse of isLocalMonitor.
        binding.isLocal = !isLocalMonitor
        if (mDeviceInfo?.hasNew == true) {
            binding.ivDeviceSetting.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.show_device_setting_up)
        } else {
            binding.ivDeviceSetting.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.show_device_setting)
        }
    }

    private fun setupIdleUI(isPlayFail: Boolean) {
        // Posted to the UI thread so this can be called from a non-UI thread.
        runOnUiThread {
            binding.statusView.showTimeOut(true, isPlayFail)
            binding.linController.visibility = View.GONE
            binding.ivReplay.visibility = View.GONE
        }
    }

    private fun setupLoadingWidget() {
        binding.statusView.showLoading(true)
    }

    private fun setupPlayingUI() {
        binding.statusView.showLoading(false)
    }

    private fun showCloudPromotion() {
        if (CSDisplay.vasUnSupport(mDeviceInfo)) return

        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) return

        // An absent SD card asks for prompt type 3, and any other card status asks for type 2.
        val promptType = if (mSdCameraStatus == SDCardStatusEnum.STATUS_NO) {
            3
        } else {
            2
        }
        cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid, promptType, 3)
    }

  

    private fun showPlayUI() {
        setLiveStatus(true)
    }

    private fun showWhistlingNoiseDialog() {
        // The preference is written false before the dialog is shown.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        WhistlingNoiseDialog(this).show()
    }


    private fun smallWindowsClick(view: View) {
        binding.smallWindows = !binding.smallWindows
        binding.multiMonitor.showHideSmallWindow(binding.smallWindows)
    }
    internal fun startPlayback(timeMillis: Long, showLoading: Boolean = true) {
        startTimeMillis = timeMillis
        if (showLoading) {
            setupLoadingWidget()
        }
        binding.isPlaybackState=true
        // State 0 means no playback has started yet, so the first call issues
        // commandPlayback(true) and moves to 3; every later call is a seek that sets 1 and issues
        // commandPlayback(false).
        if (mPlaybackState == 0) {
            mPlaybackState = 3
            mVideoType = PlayerStatus.VideoType.PLAYBACK
            //第一次开启SD卡回放
            commandPlayback(true)
            LogUtil.d("SdCardActivity", "hwq, startPlayback, 第一次开始回放时间：$startTimeMillis")
            if (binding.isPrivacyHide) {
                binding.multiMonitor.setCover2Show(myDeviceInfo?.deviceType?.switchRtcCameraType(), mDevUID)
                binding.statusView.showPrivacy(true)
            }
        } else { //切换回放时间
            mVideoType = PlayerStatus.VideoType.PLAYBACK
            mPlaybackState = 1
            binding.isPlackPause = false
            commandPlayback(false)
            LogUtil.e("SdCardActivity", "hwq, startPlayback, 进度回放时间,SEEK_TIME：$startTimeMillis")
            //延迟1秒后隐藏加载并打开声音
            localHandler.postDelayed({
                setupPlayingUI()
                openSoundVolume()
            }, 1000)
        }
    }

    private fun stopAllEvent() {
        binding.liveEnable = false
        binding.recording = false
        enableRecord(false, false)
        stopListening() //停止监听
    }

    private fun stopListening() {
        myDeviceInfo?.let {
            liveService.stopVoiceMonitor(it)
            binding.isOpenSound = false
        }
    }


    /**
     * 根据回放列表和检测事件数据，更新时间轴
     */
    private fun timeAxisFiltering() {
        //事件列表模式 不用更新时间轴
        if (binding.isEventListMode) {
            return
        }

        // Both orientations are cleared first, so stale segments never remain; the filtered branch
        // may then return with the axis left empty.
        binding.timeRuleViewPort.clearTimePartLists()
        binding.timeRuleViewLand.clearTimePartLists()
        binding.timeRuleViewPort.clearAllDetectionEvent()
        binding.timeRuleViewLand.clearAllDetectionEvent()
        if (curSelectedEventType == GetEventType.allEventsCode) {
            //回放时间段
            if (getMPlaybackBeanList().isNotEmpty()) {
                val timePartListByPlayBackVideo =
                    PlayerUtil.getTimePartListByPlayBackVideoNew(getMPlaybackBeanList())
                binding.timeRuleViewPort.setTimePartList(timePartListByPlayBackVideo)
                binding.timeRuleViewLand.setTimePartList(timePartListByPlayBackVideo)
            }
            //所有的事件时间段
            for ((eventType, alarmList) in getDetectionData()) {
                // Each alarm list is sorted in place before its red time parts are built; the !!
                // throws if no list comes back.
                PlayerUtil.sortAlarmRecordBeanList(alarmList)
                val timePartListRedByAlarmRecordList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmList)
                setEvent2TimeRule(eventType, timePartListRedByAlarmRecordList!!)
            }
        } else {
            //按照事件类型类型过滤
            val alarmRecordList = getDetectionData()[curSelectedEventType]
            if (alarmRecordList == null || alarmRecordList.isEmpty()) return
            PlayerUtil.sortAlarmRecordBeanList(alarmRecordList)
            val timePartListRedByAlarmRecordList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmRecordList)
            setEvent2TimeRule(curSelectedEventType, timePartListRedByAlarmRecordList!!)
        }
    }

    private fun update(timePartListSize: Long): Boolean {
        // The limit depends on curMultiply. For example, a size of 4 passes only when curMultiply
        // is 1, while 299 passes for any other value.
        return if (curMultiply == 1) timePartListSize < 5 else timePartListSize < 300
    }

    private fun updatePlaybackVideoUI() {
        val playbackVideoListSize = getMPlaybackBeanList().size
        //与前一段间隔1~5秒的片段，将前一段的结束时间延长到本段开始
        for (i in 0 until playbackVideoListSize) {
            if (i != 0) {
                val interval = getMPlaybackBeanList()[i].startTime - getMPlaybackBeanList()[i - 1].endTime
                if (interval in 1L..5L) {
                    getMPlaybackBeanList()[i - 1].endTime += interval
                }
            }
        }
        // This takes the last clip's end, which relies on the list being ordered by time; an empty
        // list gives 0 and skips positioning.
        val playbackDuration = if (playbackVideoListSize > 0) {
            getMPlaybackBeanList()[playbackVideoListSize - 1].endTime
        } else 0L

        val timePartListByPlayBackVideo = PlayerUtil.getTimePartListByPlayBackVideoNew(getMPlaybackBeanList())
        binding.timeRuleViewPort.setTimePartList(timePartListByPlayBackVideo)
        binding.timeRuleViewLand.setTimePartList(timePartListByPlayBackVideo)

        //将时间轴定位到最后一段回放的结束时间
        if (playbackDuration > 0) {
            binding.tvScanTime.text = TimeUtil.formatTimeHHmmss(playbackDuration.toInt().toLong())
            binding.tvScanTimeLand.text = binding.tvScanTime.text.toString()
            binding.timeRuleViewPort.setCurrentTime(playbackDuration.toInt().toLong())
            binding.timeRuleViewLand.setCurrentTime(playbackDuration.toInt().toLong())
        }

        enableTimeRuleView(true)

    }

}
