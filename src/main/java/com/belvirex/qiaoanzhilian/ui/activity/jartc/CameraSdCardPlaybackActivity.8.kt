package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.graphics.Bitmap
import android.view.View
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.io.File

/**
 * 这是设备的sd卡回看视频页面
 */
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    internal var isPlayBackFast = false
    internal var mCurrentTime: Long = 0
    internal var mDuration: Long = 0
    internal var mEndTime: Long = 0
    internal var mPlaybackState: Int = 0

    //搜索的零点时间
    internal var mSearchDataZeroTime: Long = 0
    internal var timeCount: Int = 0
    internal var startEventLiseTime = 0L
    internal var mVideoContent: EventListInfo.VideoContent? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var mDevUID: String? = null
    private var captureCount = 0
    private var needCaptureCount = 0
    private var curMultiply = 0
    /**
     * 当前的播放类型
     */
    internal var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING

    /**
     * 当前选中的分类
     */
    private var curSelectedEventType = GetEventType.allEventsCode

    /**
     * 绑定的对象
     */
    internal lateinit var binding: ActivityCameraSdPlaybackBinding

    /**
     * SD 卡是否可用
     */
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL

    private var mPopupWindowHelper: PopupwindowHelper? = null

    /**
     * Passing false keeps the current loading widget, as playbackEnd does when returning to live.
     */
    private fun playLive(resetPlayWindow: Boolean = true) {
        //初始化状态
        if (resetPlayWindow) {
            setupLoadingWidget()
        }
        // The loading widget is already set, but nothing starts while the SD card status is not
        // normal.
        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            return
        }
        myDeviceInfo?.let {deviceInfo->
            val real = RtcCameraManager.getCamera(deviceInfo.deviceId)
            LogUtil.d("SdCardActivity", "video type:" + mVideoType + " isDeviceConnection:" + liveService.checkDeviceConnection(deviceInfo) +
                    " ,real camera Connected:" + real?.connected)
            // Already in playback with a connected device, so resume the paused playback instead
            // of restarting the live stream.
            if (mVideoType === PlayerStatus.VideoType.PLAYBACK && liveService.checkDeviceConnection(deviceInfo)) {
                pauseOrPlay(false)
                return
            }

            mVideoType = PlayerStatus.VideoType.LIVING
            mPlaybackState = 0
            binding.isPlaybackState = false
            binding.isPlackPause = false
            binding.liveEnable = false
            enableTimeRuleView(false)
            // Live mode is entered before the stream starts. A failed connection stops all events
            // and shows the timeout view.
            liveService.startPlay(deviceInfo, MYPlayOption().apply {
                supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
            },object : MYConnectListener {
                override fun connectState(connectState: MyConnectState) {
                    if (connectState.connectEnum === MYConnectEnum.CONNECT_STATE_FAILED) {
                        stopAllEvent()
                        binding.statusView.showTimeOut(true, true)
                        binding.multiMonitor.removeTimeOut()
                    }
                }
            })
        }
    }

    /**
     * 点击播放或者重新播放按钮
     */
    private fun playOrPause(view: View) {
        LogUtil.i("SdCardActivity", "mPlaybackState:$mPlaybackState")
        // In event list mode the replay button restarts the clip from startEventLiseTime and
        // resets the clip timer.
        if (binding.ivReplay.isVisible) {
            if (binding.isEventListMode) {
                startPlayback(startEventLiseTime)
                binding.sbTime.setMax(mDuration.toInt())
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime))
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime))
                binding.ivReplay.visibility = View.GONE
                sitesAdapter.setPosition(mVideoContent,false)
                timeCount = 0
                // Remove before posting so only one endEventListPlay callback is ever queued.
                localHandler.removeCallbacks(endEventListPlay)
                localHandler.post(endEventListPlay)
                return
            }
        }
        // State 1 pauses and moves to 2. State 2 resumes. Any other state does nothing here.
        if (mPlaybackState == 1) {
            enableRecord(false, false)
            mPlaybackState = 2
            pauseOrPlay(true)
            if(binding.isEventListMode){
                // While paused the event list timer is stopped so the clip end is not reached
                // early.
                localHandler.removeCallbacks(endEventListPlay)
            }
        } else if (mPlaybackState == 2) {
            pauseOrPlay(false)
            if(binding.isEventListMode){
                localHandler.post(endEventListPlay)
            }
        }
    }

    private fun pauseOrPlay(toPause: Boolean) {

        myDeviceInfo?.let {deviceInfo->
            if(toPause) {
                liveService.recordReplayPause(deviceInfo,binding.isEventListMode)
            }else{
                binding.isPlackPause = false
                liveService.recordReplayResume(deviceInfo,binding.isEventListMode)
            }
        }
    }

    /**
     * 切换到当前事件的下一个视频
     */
    private fun playCurrentEventSelectedNext() {
        var onNextPlayTime: Long = 0
        var endTime: Long = 0
        var found = false
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val currentTime = binding.timeRuleViewPort.getCurrentTime()
            // The playback list must not be empty here, because the last element is read directly.
            val lastPlayback = mPlaybackBeanList[mPlaybackBeanList.size - 1]
            endTime = lastPlayback.endTime
            if (currentTime >= endTime) {
                setNoEventVideo(true)
            } else if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick()
                openSoundVolume()
            }
            return
        }

        // The times here are offsets from mSearchDataZeroTime, which is added back before playback
        // starts.
        val currentTime = binding.timeRuleViewPort.getCurrentTime()
        val eventVideoList = currentEventListByType()

        playNextVideoHelper.onEventChange(eventVideoList, currentTime)
        val lastEventTime = eventVideoList[eventVideoList.size - 1]
        // Past the last event's end there is nothing left to play for this type.
        if (currentTime >= lastEventTime.endTime) {
            setNoEventVideo(true)
            return
        }
        // With events [10,20) and [30,40): time 5 gives 10, time 15 gives 15, and time 25 gives
        // 30.
        for ((position, bean) in eventVideoList.withIndex()) {
            if (bean == null) continue
            if (currentTime < bean.startTime) {
                found = true
                onNextPlayTime = bean.startTime
                break
            } else if (currentTime >= bean.startTime && currentTime < bean.endTime) {
                // 当前时间处于该事件内，从当前时间重新播放
                found = true
                onNextPlayTime = currentTime
                break
            } else {
                // Clamped so the last event compares with itself instead of reading past the end.
                var nextPosition = position + 1
                if (nextPosition >= eventVideoList.size) {
                    nextPosition = eventVideoList.size - 1
                }
                val nextEvent = eventVideoList[nextPosition]
                if (currentTime > bean.endTime && currentTime < nextEvent!!.startTime) {
                    found = true
                    onNextPlayTime = nextEvent.startTime//拿出下一条事件的位置
                    break
                }
            }
        }

        if (found) {
            updateTimeRuleView(onNextPlayTime)
            startPlayback(mSearchDataZeroTime + onNextPlayTime)
        }
    }

    /**
     * Speed is reset to X1 before going back to live, so live never keeps the fast playback state.
     */
    private fun playbackEnd() {
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        isPlayBackFast = false
        binding.isFastPlayBack = isPlayBackFast
        curMultiply = 1
        setMultiplySuccess(1)
        stopListening()
        playLive(false)
    }

    private fun playbackEndToLiving(isRunning: Boolean) {
        mVideoType = PlayerStatus.VideoType.LIVING
        if (isRunning) {
            setupLoadingWidget()
        }

        this.mStatusManager.setupLivingStatus(true)
    }

    private fun playbackStop() {
        LogUtil.d("SdCardActivity", " PLAYBACK_STOPPED()")
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        binding.isPlaybackState = false
        binding.tvMultiple.setText("X1")
        binding.tvMultipleLand.setText("X1")
        enableRecord(false, false)
        if(binding.getIsOpenSound()){
            stopListening()
        }
        setNoEventVideo(true)
        getCurrentDatePlaybackEventList()
    }

    /**
     * 响应APP发来的截图命令
     */
    private fun receiveSnapshotCommand() {
        if(binding.isPrivacyHide){
            return
        }
        // The capture runs 1 second later on the monitor view. Nothing is captured while privacy
        // hide is on.
        binding.multiMonitor.postDelayed({
            DeviceFunctionHelper.capture(binding.multiMonitor,mDevUID?:"")
        },1000)
    }

    private fun resetScalePanelOffset() {
        // 同步横竖屏时间轴的当前时间
        if (binding.fullScreen) {
            // The visible orientation's time rule is the source, and the other one is synced to
            // it.
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime())
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime())
        }
    }

    private val runnable = Runnable {
        // This may run after the page has exited, so the dialog is skipped then.
        if(isExit()){
            return@Runnable
        }
        resetPlayerBg()
        if (binding.getIsOpenSound()) {
            stopListening()
        }
        enableRecord(false, false)
        val unattendedDialog = UnattendedDialog(this@CameraSdCardPlaybackActivity)
        unattendedDialog.setButtonOkListener {
            livePlayClick()
        }
        unattendedDialog.showUnattendedDialog(this@CameraSdCardPlaybackActivity)
    }

    private fun resetPlayerBg(){
        runOnUiThread {
            // Checked again on the UI thread, because the page may exit between posting and
            // running.
            if(isExit()){
                return@runOnUiThread
            }
            setLiveStatus(false)
            //重置播放视频时重置播放控制栏
            setupIdleUI(true)
            binding.multiMonitor.showCover(true)
        }
    }

    //保存bitmap到相册中
    private fun saveBitmapUpdate2Album(bitmap:Bitmap,path:String){
        SnapshotHelper.asyncSaveBitmap(bitmap,path) { isSuccess ->
            if (isSuccess) {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, File(path),this)
                runOnUiThread {
                    // Counted on the UI thread. The popup appears only after needCaptureCount
                    // saves succeed, and failed saves are never counted.
                    captureCount++
                    if (captureCount >= needCaptureCount) {
                        mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                                .showSavedImages2Album(this)

                        ClsLogger.reportEvent("2", "SD_card_image_copy", "card_replay")
                    }
                }
            }
        }
    }
}
