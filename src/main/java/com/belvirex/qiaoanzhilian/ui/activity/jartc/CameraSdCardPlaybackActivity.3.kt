package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.os.Handler
import android.util.Log
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.bean.PlaybackBean
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
     private var isLocalMonitor: Boolean = false
     private var isPlayBackFast: Boolean = false
     private var sharedDeviceCanPlaybackVideo = false
     // 0 停止, 1 播放, 2 暂停
     private var mPlaybackState = 0
    private lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null

    private val mStatusManager: StatusManager by lazy { StatusManager() }
     private var mVideoType = PlayerStatus.VideoType.LIVING // 默认直播视频流

     private var curSelectedEventType = GetEventType.allEventsCode //当前选中的事件类型


    private lateinit var mDate: String //当前日期

    private val selectEventTypeListPopup by lazy {
        SelectEventTypeListPopup<RingTypeBean>(this).apply {
            bindingData = ringTypeList
            setItemEventClickListener(object : SelectEventTypeListPopup.ItemEventClickListener<RingTypeBean> {
                override fun onItemEventClick(data: RingTypeBean, index: Int) {
                     curSelectedEventType = data.id


                    // The replay is posted to the main thread because it updates views.
                    GlobalScope.launch (Dispatchers.Main) {
                        selectedCurrentEventAndPlay()
                    }
                }
            })
            init()
        }
    }

    /**
     * Entry order is the popup order; the all-events entry comes first.
     */
    private val ringTypeList: List<RingTypeBean> by lazy {
        mutableListOf<RingTypeBean>().apply {
            add(RingTypeBean().apply {
                titleRes = R.string.str_all_event_list
                id = GetEventType.allEventsCode
            })
            add(RingTypeBean().apply {
                titleRes = R.string.str_target_event_list
                id = GetEventType.humanEvents
            })
            add(RingTypeBean().apply {
                titleRes = R.string.str_noise_event_list
                id = GetEventType.soundEvents
            })
            add(RingTypeBean().apply {
                titleRes = R.string.str_cry_event_list
                id = GetEventType.babyCryEvents
            })
            add(RingTypeBean().apply {
                titleRes = R.string.str_exception_event
                id = GetEventType.alarmEvents
            })
            add(RingTypeBean().apply {
                titleRes = R.string.str_sdcard_event
                id = GetEventType.sdEvents
            })

        }
    }

    private val selectMultiplyPopup by lazy {
        SelectMultiplyPopup(this).apply {
            init()
        }
    }

    private val selectMultiplyLandPopup by lazy {
        SelectMultiplyLandPopup(this).apply {
            init()
        }
    }
        /**
     * 回放录像列表
     */
     private val mPlaybackBeanList: MutableList<PlaybackBean> by lazy {
        mutableListOf<PlaybackBean>()

    }


    /**
     * 事件列表
     */
    private val detectionData by lazy { mutableMapOf<Int/* type */, List<AlarmRecordTimeBean>/* data */>() }

    //活体事件总表
    private val mAllEventList: List<AlarmRecordTimeBean> by lazy {
        mutableListOf()
    }
    //回放事件总表
    private val mRetrievalEventList: List<AlarmRecordTimeBean> by lazy {
        mutableListOf()     //回放事件总表
    }

    /**
     * The lambda checks orientation on every call, so rotation is seen without rebuilding the
     * mode.
     */
    private val eventListMode: EventListMode by lazy { EventListMode({ PlayerUtil.isLandscape(this) }, this) }
    private val liveService: MYLiveServiceImpl by lazy { MYLiveServiceImpl.getInstance() }
     private val gun2TimeHelper by lazy { Gun2TimeHelper(this) }

     /**
      * Created on first use and bound to that thread's looper; delayed runnables posted here run
      * on it.
      */
     private val localHandler: Handler by lazy { Handler() }

    private val hideMedialControllerRunnable by lazy { HideMedialControllerRunnable(this) }
    private val timeChangedListener by lazy { TimeChangedListener(this) }
    private val playbackListener by lazy { PlaybackListener(this) }
    private val playNextVideoHelper by lazy { PlayNextVideoHelper(this) }

    /**
     * Specific types read the same map in both modes; only "all events" differs: live uses
     * mAllEventList, playback uses the alarm record list. A type not yet loaded gives an empty
     * list.
     */
    private fun currentEventList(): List<AlarmRecordTimeBean> {
        return if (mVideoType == PlayerStatus.VideoType.LIVING) {
            val type = curSelectedEventType
            if (type == GetEventType.allEventsCode) {
                mAllEventList
            } else {
                detectionData[GetEventType.getDEC(type)] ?: listOf()
            }
        } else {
            val type = curSelectedEventType
            if (type == GetEventType.allEventsCode) {
                this.mAlarmRecordBeanList
            } else {
                detectionData[GetEventType.getDEC(type)] ?: listOf()
            }
        }

    }

    private val sitesAdapter: EventListRecycleAdapter by lazy {
        EventListRecycleAdapter(this)
    }


    private val eventListDataRunnable: Runnable by lazy {
        Runnable {
            // Scrolls back to the top before the data is replaced, so the view does not keep an
            // offset from the old list.
            LogUtil.d("SdCardActivity", "开始初始化事件列表 ${detectionData.size} ${detectionData.keys.sorted()} ${detectionData.values.map { it.size }}")
            binding.rvEvent.scrollTo(0, 0)
            eventListMode.initEvent(detectionData, currentEventType())
            // selectTime is converted using mSearchDataZeroTime, which is 0 until a record list
            // response has arrived.
            eventListMode.selectEvent(PlayerUtil.getTimeWithPortTime(selectTime, this.mSearchDataZeroTime))
            sitesAdapter.setTimeWithZeroTime(mSearchDataZeroTime)
            sitesAdapter.setEventList(currentEventList())
        }
    }

     private val endEventListPlay by lazy { EndEventListPlay(this) }

    // 获取指定类型的侦测事件录像,并标注到时间轴
    private fun getDetectEventsVideoList(zeroTime: Long, eventType: Int) {
        LogUtil.d("SdCardActivity", "getDetectEventsVideoList zeroTime:$zeroTime eventType:$eventType")
        myDeviceInfo?.let {
            liveService.getDetectEventsVideoList(it, zeroTime, eventType, DeviceConfig.isDetectEvent(mDeviceInfo), object : MYGetDetectEventVideoListener {
                override fun onGetDetectEventVideo(dec: Int, alarmRecordBeanList: ArrayList<AlarmRecordTimeBean>) {
                    LogUtil.d("SdCardActivity", "onGetDetectEventVideo eventType:$dec eventSize:${alarmRecordBeanList.size}")
                    // Replaces the entry for this type rather than appending, so a repeated query
                    // does not duplicate events.
                    detectionData[dec] = alarmRecordBeanList
                    val timePartList: MutableList<NewTimeRuleView.TimePart> = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmRecordBeanList)
                    LogUtil.d("SdCardActivity", "time part list :${timePartList.size}")
                    setEvent2TimeRule(dec, timePartList)
                    if (binding.isEventListMode == true) {
                        // Up to five type callbacks arrive close together; each one restarts the
                        // 2000 ms timer, so the list is rebuilt once, 2 s after the last.
                        localHandler.removeCallbacks(eventListDataRunnable)
                        localHandler.postDelayed(eventListDataRunnable, 2000)
                    }
                    // Runs on every type callback, not only once all types have answered.
                    selectedCurrentEventAndPlay()
                }
            })

        }
    }

     /**
      * Gives 0 when the list is empty; otherwise the last entry's endTime is treated as the end.
      */
     private fun getEndTime(): Long = if (curSelectedEventType == GetEventType.allEventsCode) {

        if (mPlaybackBeanList.isEmpty()) 0L else mPlaybackBeanList.get(mPlaybackBeanList.size - 1).endTime

    } else {
        val list = currentEventListByType()
        if (list.isEmpty()) 0L else list.get(list.size - 1).endTime
    }


    private fun getEventListByTime(date: String?) {
        date ?: return


        // Nothing is cleared on this early return, so the list and time rule keep what the last
        // allowed search loaded.
        if (isLocalMonitor.not() && mDeviceInfo?.selfDevice() != true && sharedDeviceCanPlaybackVideo.not()) {
            //非局域网、非自己的设备且分享设备无回放权限时不能获取sd卡视频
            return
        }
        // Old segments are removed before the asynchronous request, so the rule shows no ranges
        // from the previous date while waiting.
        mPlaybackBeanList.clear()
        clearTimeRuleColor()
        getPlayBackList(date)
    }

    private var mSearchDataZeroTime = 0L

    private fun getPlayBackList(mDate: String) {
        val myDeviceInfo = this.myDeviceInfo ?: return
        liveService.getRecordFilesList(myDeviceInfo, mDate, object : MYGetRecordFilesListListener {
            override fun onGetRecordFilesList(
                playbackBeanList: java.util.ArrayList<PlaybackBean>,
                zeroTime: Long
            ) {
                // Stored before anything else here, because the event list runnable and adapter
                // convert times against this zero point.
                mSearchDataZeroTime = zeroTime
                LogUtil.d("SdCardActivity", "searchDataZeroTime: ${mSearchDataZeroTime}")
                // Cleared again inside the callback so the list holds only this response, even if
                // answers to overlapping requests arrive.
                mPlaybackBeanList.clear()
                mPlaybackBeanList.addAll(playbackBeanList)
                handleAllEventVideoList()
                LogUtil.d("SdCardActivity", "ringTypeList:${ringTypeList.size}")
                if (ringTypeList.isEmpty().not()) {
                    for (ringType in ringTypeList) {
                        val eventType = ringType.id
                        // The all-events entry has no per-type query; with six entries this sends
                        // five requests, one per remaining type.
                        if (eventType != GetEventType.allEventsCode) {
                            // The type is mapped through getDEC here, and the callback stores
                            // under the returned dec, the same key currentEventList looks up.
                            getDetectEventsVideoList(zeroTime, GetEventType.getDEC(eventType))
                        }
                    }
                }
            }
        })


        // This runs right after the record list request is sent, without waiting for its callback.
        val algorithm: Int = DeviceConfig.SupportAlgorithm(mDeviceInfo)

        LogUtil.d("SdCardActivity", "algorithm:${algorithm}")
        /**
         * 判断是否支持云算法
         *  * 小于等于0代表不支持云算法
         */
        if (algorithm <= 0) {
            // Cleared before the early return below, so a device without red marking shows no
            // alarm ranges from an earlier date.
            mAlarmRecordBeanList.clear()
            //添加远程告警录像
            if (!DeviceConfig.isVideoMarkRed(mDeviceInfo) && mDeviceInfo?.vieoStandardRed != true) {
                return
            }

            // This reads the activity's mDate field, not the mDate parameter of this method.
            liveService.getMoveRecordTimeList(
                myDeviceInfo, this.mDate,
                object : MYGetMoveDetectListListener {
                    override fun onGetRecordFilesList(
                        errorCode: Int,
                        alarmRecordTimeBeanList: java.util.ArrayList<AlarmRecordTimeBean>
                    ) {
                        //告警录像单独保存在 mAlarmRecordBeanList 中

                        mAlarmRecordBeanList.addAll(alarmRecordTimeBeanList)
                        //获取告警录像的时间片段并在时间轴上标红
                        val timePartList =
                            PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList)
                        binding.apply {
                            timeRuleViewPort.setTimePartRedList(timePartList)
                            timeRuleViewLand.setTimePartRedList(timePartList)
                        }
                    }

                })
        }


    }
    /**
     * On an empty list both time rules are wiped, but the no-video hint is only shown while in
     * playback mode.
     */
    private fun handleAllEventVideoList() {
        if (mPlaybackBeanList.isNotEmpty()) {
            updatePlaybackVideoUI()
        } else {
            binding.apply {
                timeRuleViewPort.clearTimePartLists()
                timeRuleViewLand.clearTimePartLists()
                if (mVideoType == VideoType.PLAYBACK)
                    setNoTimeVideo(true)
            }
        }

    }


    //回放回调
    private fun handlePlaybackCallback(pbce: PlayBackCommandEnum, channel: Int) {
        Log.e("SdCardActivity", "回放回调")
        Log.e("SdCardActivity", "handlePlaybackCallback = $pbce, channel = $channel")
        // The waiting dialog is dismissed for every callback, including those that fall to the
        // else branch.
        NormalDialog.getInstance().dismissWaitingDialog()
        when (pbce) {
            PlayBackCommandEnum.RECORD_PLAY_START -> {
                mStatusManager.setupLivingStatus(true)
                // 1 means playing, matching the state comment on mPlaybackState.
                mPlaybackState = 1
                mVideoType = VideoType.PLAYBACK    //当前播放的是回放
                binding.apply {
                    statusView.showLoading(false)
                }
                openSoundVolume() //打开声音
            }
            PlayBackCommandEnum.RECORD_PLAY_PAUSE -> {
                mPlaybackState = 2
                binding.apply {
                    isPlackPause = true
                }
                LogUtil.d("SdCardActivity", "回放暂停")
            }
            PlayBackCommandEnum.RECORD_PLAY_STOP -> {
                Log.e("SdCardActivity", "回放停止")
                mPlaybackState = 0
                // When leaving, the mode is set back to LIVING and finish() is delayed 200 ms
                // instead of reopening the stop UI.
                if (isExit()) {
                    mVideoType = VideoType.LIVING   //当前播放的是直播
                    localHandler.postDelayed({ finish() }, 200) //退出当前页面
                } else {
                    playbackStop()
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_END -> {
                Log.e("SdCardActivity", "回放播放结束")
                // Ignored while leaving, so no next clip is started on a closing page.
                if (isExit().not()) {
                    playbackEnd()   //开启下一个视频的播放
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY -> {
                Log.e("SdCardActivity", "当天录像已播完")
                binding.apply {
                    tvNoVideoTime.setText(R.string.str_today_video_finish)
                    // Uses the same click handler as a user tap to pause after the day's last
                    // clip.
                    ivPauseOrPlay.performClick()
                    setNoTimeVideo(true)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_CONTINUE -> {
                setupPlayingUI()
                showPlayUI()
                mPlaybackState = 1
                binding.isPlackPause = false
            }
            PlayBackCommandEnum.USER_IPCAM_START -> {
                playbackEndToLiving(true)
            }
            PlayBackCommandEnum.RECORD_PLAY_FILENOTFIND -> ToastUtil.showToast(
                resources.getString(
                    R.string.file_not_find
                )
            )
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_2 -> {
                isPlayBackFast = true
                binding.isFastPlayBack = true
                setMultiplySuccess(2)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_4 -> {
                isPlayBackFast = true
                setMultiplySuccess(4)
            }
            // Normal speed clears both fast flags and reports a multiplier of 1.
            PlayBackCommandEnum.RECORD_PLAY_FORWARD -> {
                isPlayBackFast = false
                binding.isFastPlayBack = false
                setMultiplySuccess(1)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_16 -> {
                isPlayBackFast = true
                setMultiplySuccess(16)
            }
            PlayBackCommandEnum.RECORD_PLAY_EXCEP -> ToastUtil.showLong(
                getString(
                    R.string.playback_sd_error
                )
            )
            PlayBackCommandEnum.RECORD_PLAY_AUDIOCLOSE -> {
                binding.isOpenSound = false
            }
            else -> {

            }
        }
    }

}
