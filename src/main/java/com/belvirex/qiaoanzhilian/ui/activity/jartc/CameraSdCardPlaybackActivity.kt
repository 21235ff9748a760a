package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.DateUtil
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.util.Calendar

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    companion object {
        private const val TAG = "SdCardActivity"
        /**
         * This flag lives in the companion object, so it is shared by every instance of this
         * activity and outlasts a recreated activity.
         */
        private var isPlaybackState = false
    }

    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mCalendar: Calendar? = null
    var startEventLiseTime: Long = 0; //事件列表播放开始时间
    var endEventLiseTime: Long = 0//事件列表播放结束时间
    private var mDeviceInfo: NewDeviceInfo? = null
    private var sharedDeviceCanPlaybackVideo = false //是否是分享设备
    private var hasDropAndRetry = false//是否丢帧重连
    private var supportTimeCursor: Boolean = false //是否支持时间游标

    @JvmField
    var mVideoContent: EventListInfo.VideoContent? = null

    var mVideoType = PlayerStatus.VideoType.LIVING
    var timeCount = 0

    private var curSelectedEventType: Int = GetEventType.allEventsCode
    private var curQuality: Int = 3
    private var needCaptureCount = 0
    var isFirst = false
    private var captureCount = 0
    private var lowerPowerDialog = false //低电量弹窗是否显示了
    private var mSdCameraStatus = SDCardStatusEnum.STATUS_NORMAL
    private var myDeviceInfo: MYDeviceInfo? = null
    var mDate: String = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
    private var addTime: Long = 0

    private var mPopupWindowHelper: PopupwindowHelper? = null
    private val mStatusManagerDelegate = lazy { createStatusManager() }
    var mEndTime: Long = 0 //截取播放结束时间
    var mDuration: Long = 0

    //云录像设备信息
    private var mDevUID: String? = null
    private var authKey: String? = null

    var cursorTime: Long = 0//游标时间
    var mSearchDataZeroTime: Long = 0 //获取到的0点时间
    /**
     * The helper reads curQuality once, on first access. Later changes to curQuality do not reach
     * it through this constructor.
     */
    private val controllerHelperDelegate = lazy {
        MedialControllerHelper(this, curQuality)
            .apply {
                setOnSelectedQuality(controllerHelperQualityListener())
                setOnTimeCallBack(controllerHelperTimeListener())
            }
    }

    /**
     * The view model is scoped to this activity and survives configuration changes.
     */
    private val cloudViewModelDelegate = viewModels<CloudViewModel>()
    var isPlayBackFast: Boolean = false
    /**
     * The popup opens on the mDate value it had at first access. Choosing today switches to live
     * mode and stops playback; any other day switches to playback mode. Both paths reload the
     * day's data.
     */
    private val datePickerBottomPopupDelegate = lazy {
        DatePickerBottomPopup(this, mDate)
            .apply {
                setOnItemClickListener { view, position, dayInfo ->
                    mDate = dayInfo.date
                    if (DateUtil.isToday(mDate)) {
                        mVideoType = PlayerStatus.VideoType.LIVING
                        playbackStop()
                    } else {
                        mVideoType = PlayerStatus.VideoType.PLAYBACK
                    }
                    setDayData()
                }
            }
    }

    private val selectEventTypeListPopupDelegate = lazy {
        SelectEventTypeListPopup<RingTypeBean>(this, getRingTypeList())
            .apply {
                // Picking the type that is already selected only records the position and closes
                // the popup; the axis and list are refiltered only when the type id changes.
                setOnItemClickListener(OnItemClickListener { view, position, data ->
                    screenType = position
                    dismiss()
                    if (curSelectedEventType != data.id) {
                        curSelectedEventType = data.id
                        LogUtil.i(TAG, "getId = ${data.id}")
                        if (data.id == GetEventType.allEventsCode) {
                            binding.ivScreen.setImageResource(R.drawable.ic_screen)
                            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
                        } else {
                            GetEventType.setFilterData(
                                binding.ivScreen,
                                binding.layoutScreen,
                                data.id
                            )
                            // Both the portrait and the landscape time rules are cleared, so
                            // neither keeps segments from the previous filter. The all-events
                            // branch does not clear them.
                            binding.timeRuleViewPort.clearTimePartLists()
                            binding.timeRuleViewLand.clearTimePartLists()
                        }
                        timeAxisFiltering()
                        eventListFiltering()
                        // When filtering leaves no end time (zero), the no-event state is shown.
                        setNoEventVideo(getEndTime() == 0L)
                    }
                })
            }
    }

    private var curMultiply: Int = 1 //当前倍速
    private var screenType = -1//筛选类型
    private val ringTypeListDelegate = lazy {
        arrayListOf<RingTypeBean>()
    }

    private val selectMultiplyPopupDelegate =
        lazy {
            // The speed list is read from mDeviceInfo when the popup is first used and is not
            // rebuilt after that, so the device info must be set before then.
            SelectMultiplyPopup(
                this,
                DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)
            )
                .apply {
                    setOnItemClickListener { view, position, integer ->
                        dismiss()
                        // The selected value must not be null; the forced unwrap throws if it is.
                        setMultiply(integer!!)
                    }
                }
        }
    private val selectMultiplyLandPopupDelegate = lazy {
        // Like the portrait popup, this list is fixed at first access.
        SelectMultiplyLandPopup(
            this,
            DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)
        )
            .apply {
                setOnItemClickListener { view, position, integer ->
                    dismiss()
                    setMultiply(integer!!)
                }
            }
    }
    private val mPlaybackBeanListDelegate = lazy {
        createPlaybackBeanList()
    }
    private val detectionDataDelegate = lazy { createDetectionData() }
    private val mAllEventListDelegate = lazy { createAllEventList() }
    private val mRetrievalEventListDelegate = lazy { createRetrievalEventList() }
    private val eventListModeDelegate = lazy {
        EventListMode(getSitesAdapter())
    }
    private var l2DeviceOnline = 2
    var mPlaybackState = 0
    private var reconnectFlag = true
    private var declineLevel: Int = 100//下降分辨率
    private var belvirexIpcQuality: Int = 2

    var gun2TimeStr: String = ""

    private val liveServiceDelegate = lazy {
        createLiveService()
    }

    var mCurrentTime = 0L

    private val gun2TimeHelperDelegate = lazy {
        Gun2TimeHelper(this@CameraSdCardPlaybackActivity)
            .apply {
                setOnTimeCallBack(gun2TimeCallBackListener())
                setOnGetFrameTime(gun2TimeFrameListener())
                setOnTimeCursorCallBack(gun2TimeCursorListener())
            }
    }
    private val localHandlerDelegate = lazy { createLocalHandler() }
    private var startTimeMillis: Long = 0//临时开始时间
    /**
     * The runnable holds a reference to this activity for as long as it is queued.
     */
    private var runnable: Runnable = Runnable { handleRunnable(this@CameraSdCardPlaybackActivity) }

    /**
     * Registration happens as a field initializer because androidx only allows
     * registerForActivityResult before the activity reaches STARTED; moving it into a later
     * callback would throw.
     */
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleSettingResult(this@CameraSdCardPlaybackActivity, it)
        }

    private var netWorkIsTure = true

    private var isLocalMonitor = false//是否局域网监控，默认是否

    private val hideMedialControllerRunnableDelegate = lazy {
        createHideMedialControllerRunnable()
    }
    private val mAlarmRecordBeanListDelegate = lazy {
        createAlarmRecordBeanList()
    }
    private val timeChangedListenerDelegate = lazy {
        newTimeChangedListener()
    }
    private val playbackListenerDelegate = lazy {
        newPlaybackListener()
    }

    private val playNextVideoHelperDelegate = lazy {
        PlayNextVideoHelper(playNextVideoCallback())
    }
    private val sitesAdapterDelegate = lazy {
        EventListRecycleAdapter(this@CameraSdCardPlaybackActivity)
            .apply {
                setOnItemClickListener(sitesAdapterItemClickListener())
            }
    }
    private val eventListDataRunnableDelegate =
        lazy {
            // If the activity is exiting, the work is skipped so views are not touched after
            // teardown.
            Runnable {
                if (isExit()) {
                    return@Runnable
                }
                LogUtil.d(TAG, "\u7ed9\u4e8b\u4ef6\u5217\u8868\u8d4b\u503c")
                // All three lists are cleared before the rebuild, so posting this runnable again
                // does not duplicate events. The retrieval list is left empty here.
                getEventListMode().clearData()
                getMAllEventList().clear()
                getMRetrievalEventList().clear()
                // Events from every detection entry are merged into one list, in the map's
                // iteration order.
                getDetectionData().entries.forEach {
                    getMAllEventList().addAll(it.value)
                }
                getEventListMode().setEventListData(getMAllEventList())
                // The flag is set even when no entries were added.
                binding.hasData = true
            }
        }
    private val endEventListPlayDelegate = lazy { newEndEventListPlay() }

}
