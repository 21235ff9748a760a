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
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import kotlin.jvm.internal.Ref
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import android.util.Log
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.bean.PlaybackBean
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.text.TextUtils
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_mqtt.command.CommandFactory
import android.os.Bundle
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.belvirex.basic.arch.ext.setInVisible
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil
import com.raldatro.lib_common_data.constant.SharePermission
import java.util.Date
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_mqtt.global.CameraStatus
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import java.io.File
import android.content.pm.ActivityInfo
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.basic.util.QMUIDisplayHelper
import kotlin.math.abs
import android.annotation.SuppressLint
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import android.content.res.Configuration
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.basic.broadcast.NetworkChangeEvent
import com.belvirex.common.util.AppUtil
import com.belvirex.qiaoanzhilian.BelvirexApplication
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * File-level log tag with the same text as the companion's TAG; the log calls in this file also
 * pass the literal tag string directly.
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
 * One activity serves both live view and SD card playback. Most helpers, lists and popups are
 * created lazily through the Lazy fields below and read through the `by` properties further down,
 * so nothing is built until first use. Anything that first touches a popup therefore creates it.
 */
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    companion object {
        private const val TAG = "SdCardActivity"
        /**
         * Lives in the companion, so a single value is shared by every instance of this activity
         * rather than held per screen.
         */
        var isPlaybackState :Boolean = false

        const val DEVICE_INFO: String = "DEVICE_INFO"
        const val IS_LOCAL_MONITOR: String = "isLocalMonitor"

        /**
         * Seconds in one day (86,400); setCursorTime uses it to keep a derived seconds-of-day
         * offset inside the searched day.
         */
        private const val ONE_DAY_TIME = 24 * 60 * 60L

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, deviceId: String, isLocalMode: Boolean = false, tcBitrate: Int =100, belvirexIpcQuality: Int =0 ) {
            val intent = Intent(context, CameraSdCardPlaybackActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra(IS_LOCAL_MONITOR, isLocalMode)
            intent.putExtra("decline-level", tcBitrate)
            intent.putExtra("belvirex-ipc-quality", belvirexIpcQuality)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mCalendar: Calendar? = null
    /**
     * Absolute start of the event picked in the list, equal to its seconds-of-day start plus
     * mSearchDataZeroTime. The seek bar, the replay button and playOrPause all restart from this
     * value.
     */
    var startEventLiseTime: Long = 0; //事件列表播放开始时间
    var endEventLiseTime: Long = 0//事件列表播放结束时间
    private var mDeviceInfo: NewDeviceInfo? = null
    /**
     * Set only by initSharePermission when a shared device's permission list contains the playback
     * permission. getEventListByTime loads nothing when the session is not local, the device is
     * not the user's own, and this flag is false.
     */
    private var sharedDeviceCanPlaybackVideo = false //是否是分享设备
    private var hasDropAndRetry = false//是否丢帧重连
    /**
     * Filled from DeviceConfig in initData, which must run before initCamera passes it to
     * gun2TimeHelper.init. When false, setCursorTime ignores every frame time.
     */
    private var supportTimeCursor: Boolean = false //是否支持时间游标

    /**
     * The event-list item now playing. sitesAdapter.setPosition receives it to mark that item as
     * playing or stopped.
     */
    @JvmField
    var mVideoContent: EventListInfo.VideoContent? = null

    /**
     * Whether the screen is in live view or SD playback. playLive, currentEventList,
     * setNoTimeVideo, internalPause and onStop each branch on it, so every path that starts or
     * ends playback updates it.
     */
    var mVideoType = PlayerStatus.VideoType.LIVING
    /**
     * Seconds already played inside the current list event, taken from the seek bar. videoClick
     * subtracts it from mDuration to refuse recordings when 4 s or less remain.
     */
    var timeCount = 0

    /**
     * Event filter. allEventsCode means no filter; any other value is a key into detectionData.
     */
    private var curSelectedEventType: Int = GetEventType.allEventsCode
    /**
     * Starts at 3 and is handed to MedialControllerHelper when that helper is first created.
     * updateQualityUi changes it only after the device accepts a new definition.
     */
    private var curQuality: Int = 3
    /**
     * Number of pictures that one capture produces, as returned by multiMonitor.snapshot(). The
     * save popup waits until captureCount reaches this number; for example, 3 monitors give 3
     * saves before the popup shows.
     */
    private var needCaptureCount = 0
    var isFirst = false
    private var captureCount = 0
    /**
     * Makes the low-battery dialog show at most once per activity instance, even though setPowerUI
     * runs on every power event.
     */
    private var lowerPowerDialog = false //低电量弹窗是否显示了
    private var mSdCameraStatus = SDCardStatusEnum.STATUS_NORMAL
    private var myDeviceInfo: MYDeviceInfo? = null
    /**
     * Selected day as a DateUtil string. setDayData shows it without its first five characters,
     * and the date popups and arrows replace it.
     */
    var mDate: String = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
    private var addTime: Long = 0

    private var mPopupWindowHelper: PopupwindowHelper? = null
    /**
     * Lazy holders. Each is consumed by a `by` property further down, so the object is built on
     * first read and then reused.
     */
    private val mStatusManagerDelegate = lazy { createStatusManager() }
    var mEndTime: Long = 0 //截取播放结束时间
    var mDuration: Long = 0

    //云录像设备信息
    private var mDevUID: String? = null
    private var authKey: String? = null

    /**
     * Last device time reported through the camera time listener set up in initCamera.
     */
    @JvmField var cursorTime: Long = 0//游标时间
    /**
     * Day start returned with the recording list, in seconds. Ruler and list times are seconds of
     * that day, so start time = zero time + offset. For example, a zero time of 1,000,000 and an
     * offset of 3,600 send 1,003,600 to startPlayback. setCursorTime multiplies this value by 1000
     * to compare it with frame times in milliseconds.
     */
    var mSearchDataZeroTime: Long = 0 //获取到的0点时间
    /**
     * The helper reads curQuality once, at first access. Its callbacks route a quality picked in
     * its popup to setPreviewDefinition and the recording-length text to tvRecordTime.
     */
    private val controllerHelperDelegate = lazy {
        MedialControllerHelper(this, curQuality)
            .apply {
                onSelectedQuality = controllerHelperQualityListener()
                onTimeCallBack = controllerHelperTimeListener()
            }
    }

    private val cloudViewModelDelegate = lazy { ViewModelProvider(this).get(CloudViewModel::class.java) }
    var isPlayBackFast: Boolean = false
    /**
     * Picking a day re-labels and reloads through setDayData. Choosing today switches the mode to
     * LIVING and runs playbackStop first; any other day marks the mode as PLAYBACK.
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

    /**
     * The popup reacts only when the picked type differs from the current one. screenType keeps
     * the row index so the popup can reselect it next time. A specific type clears the plain
     * recording bars before the rulers are repainted, and setNoEventVideo then pauses when the
     * filtered list is empty or jumps to the next event otherwise.
     */
    private val selectEventTypeListPopupDelegate = lazy {
        SelectEventTypeListPopup<RingTypeBean>(this, ringTypeList)
            .apply {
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
                            binding.timeRuleViewPort.clearTimePartLists()
                            binding.timeRuleViewLand.clearTimePartLists()
                        }
                        timeAxisFiltering()
                        eventListFiltering()
                        // getEndTime returns 0 exactly when the list for the chosen filter is
                        // empty, so this call passes true in that case.
                        setNoEventVideo(getEndTime() == 0L)
                    }
                })
            }
    }

    /**
     * Playback speed as the multiplier number (1, 2, 4 or 16). setMultiply stores it before the
     * device confirms, and playbackEnd puts it back to 1.
     */
    private var curMultiply: Int = 1 //当前倍速
    /**
     * Row of the event-type popup to preselect. It stays -1 until initEventTypeList points it at
     * the final "all events" row.
     */
    private var screenType = -1//筛选类型
    private val ringTypeListDelegate = lazy {
        arrayListOf<RingTypeBean>()
    }

    /**
     * Portrait and landscape speed pickers built from the device's supported speed list. A null
     * speed from the popup makes `!!` throw.
     */
    private val selectMultiplyPopupDelegate =
        lazy {
            SelectMultiplyPopup(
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
    private val selectMultiplyLandPopupDelegate = lazy {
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
        EventListMode(sitesAdapter)
    }
    private var l2DeviceOnline = 2
    /**
     * Raw playback state using the STATUS_* values plus 0 and 3; see the note on STATUS_PLAYING.
     */
    var mPlaybackState = 0
    private var reconnectFlag = true
    /**
     * Read from the "decline-level" extra in parseIntent, defaulting to 100.
     */
    private var declineLevel: Int = 100//下降分辨率
    private var belvirexIpcQuality: Int = 2

    /**
     * Device time text, written both by Gun2TimeHelper and by the camera time listener from
     * initCamera.
     */
    var gun2TimeStr: String = ""

    private val liveServiceDelegate = lazy {
        createLiveService()
    }


    /**
     * Seconds-of-day start of the list event, used to label the seek bar; the bar's progress is
     * added to it. For example, 3,600 plus progress 10 is shown as 3,610.
     */
    var mCurrentTime = 0L

    /**
     * Gun2TimeHelper polls multiMonitor for the current frame time. Its cursor callback feeds
     * setCursorTime, which moves the rulers during playback.
     */
    private val gun2TimeHelperDelegate = lazy {
        Gun2TimeHelper(this@CameraSdCardPlaybackActivity)
            .apply {
                onTimeCallBack = gun2TimeCallBackListener()
                onGetFrameTime = gun2TimeFrameListener()
                onTimeCursorCallBack = gun2TimeCursorListener()
            }
    }
    private val localHandlerDelegate = lazy { createLocalHandler() }

    /**
     * Value last given to startPlayback; commandPlayback sends it to the device, both for the
     * first start and for every seek.
     */
    private var startTimeMillis: Long = 0//临时开始时间
    /**
     * Posted 15 minutes after livePlayClick on devices that support a play timeout. It does
     * nothing once the activity is finishing. Otherwise it shows the cover, stops sound and
     * recording, and shows a dialog whose OK button restarts live view through livePlayClick.
     */
    private val runnable = Runnable {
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

    /**
     * The settings screen's result is forwarded as request code 2, so the code-2 branch of
     * onActivityResult handles it: RESULT_OK with data refreshes the device, and RESULT_CANCELED
     * closes this screen.
     */
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(2, it.resultCode, it.data)
        }

    /**
     * Tracks the last network state reported to onNetworkChangeEvent.
     */
    private var netWorkIsTure = true

    /**
     * Filled from the "isLocalMonitor" extra. It decides whether a shared device may load
     * recordings and how setShareAccountUI sets up the title bar.
     */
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

    /**
     * Rebuilds mAllEventList from every detectionData list and hands it to the event list.
     * getDetectEventsVideoList removes it and reposts it with a 2 s delay on each reply, so a
     * burst of replies triggers one rebuild. It does nothing once the activity is finishing.
     */
    private val eventListDataRunnableDelegate =
        lazy {
            Runnable {
                if (isExit()) {
                    return@Runnable
                }
                LogUtil.d(TAG, "\u7ed9\u4e8b\u4ef6\u5217\u8868\u8d4b\u503c")
                eventListMode.clearData()
                mAllEventList.clear()
                mRetrievalEventList.clear()
                detectionData.entries.forEach {
                    mAllEventList.addAll(it.value)
                }
                eventListMode.setEventListData(mAllEventList)
                binding.hasData = true
            }
        }

    /**
     * EndEventListPlay follows a list event while it plays. It is posted when an event starts,
     * restarts or resumes, and removed on pause, before every repost, and in doFinish through
     * removeCallbacksAndMessages.
     */
    private val endEventListPlayDelegate = lazy { newEndEventListPlay() }

    private val cloudViewModel by lazy {
        cloudViewModelDelegate.value
    }

    /**
     * A null device is ignored. After binding the monitor to the service, it shows the cover and
     * either shows the privacy screen, when the lens cover flag is set, or starts live view with
     * the loading state reset. The play button set here calls playLive(false), which keeps the
     * current loading view.
     */
    private fun attachCamera(device: MYDeviceInfo?) {
        device ?: return
        binding.multiMonitor.attachCamera(liveService, device.deviceType)
        binding.multiMonitor.setOnPlayClick {
            binding.multiMonitor.checkIfNeedLoading()
            playLive(false)
        }
        binding.multiMonitor.showCover(true)
        if (isOpenHidePrivacy()) {
            binding.statusView.showPrivacy(true)
        } else {
            playLive()
        }
    }

    /** 从全屏切换回单屏  */
    private fun cancelFullScreen() {
        // Assigning layoutParams again below makes the view lay out with the new height.
        binding.innerContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Resets zoom, scroll and the small window so portrait starts from the unzoomed full-width
        // layout.
        binding.multiMonitor.isFullScreen = false
        binding.nestScrollView.setScrollable(true)
        binding.nestScrollView.scrollX = 0
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.smallWindows = false
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.multiMonitor.electronicZoom = 1f
    }

    /**
     * Ignored for repeated taps, without storage permission, or when the phone's storage reports
     * invalid. snapshot() returns how many pictures will arrive; each arrives through a
     * setOn*Captured callback and is counted in saveBitmapUpdate2Album.
     */
    private fun capture(view: View) {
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
        needCaptureCount = binding.multiMonitor.snapshot()
    }

    /**
     * Refused while playback is paused. Otherwise it toggles listening, with an optional toast;
     * videoClick calls it without the toast to turn sound on before recording.
     */
    private fun changeSoundVolume(showToast: Boolean) {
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
            removeRule(RelativeLayout.BELOW)
        }
    }

    /**
     * 改变屏幕 关闭已经打开的pop
     */
    private fun changeWindowClosePopupWindow() {
        // Runs on each configuration change. Reading isShowing on a popup's lazy property creates
        // that popup if it has not been built yet.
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
        // Also empties detectionData, so filtering finds no events until the next round of
        // getDetectEventsVideoList replies refills it.
        detectionData.clear()
        binding.timeRuleViewPort.clearAllDetectionEvent()
        binding.timeRuleViewLand.clearAllDetectionEvent()
    }

    /**
     * 发送命令开始回播
     */
    private fun commandPlayback(isPlay: Boolean) {
        // isPlay is true for the first start and false for a seek inside a running session. The
        // event-list flag and bounds are sent along with each request, and nothing is sent while
        // myDeviceInfo is null.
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
        // Indexes detectionData by curSelectedEventType directly, while currentEventList first
        // converts the type with GetEventType.getDEC.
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
        // Stops device audio and clears the sound and live flags before the view lets go of the
        // camera; with no device info only the view is detached.
        myDeviceInfo?.run {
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
        // Runs inside finish(). Removing every callback and message from localHandler keeps the
        // unattended timer, the controller auto-hide, the list end tracker and the delayed sound
        // task from running after the screen closes.
        LogUtil.d(TAG, "doFinish")
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            LogUtil.d(TAG, "mPlaybackState = $mPlaybackState")
            mVideoType = PlayerStatus.VideoType.LIVING
        }
        enableRecord(enable = false, auto = false)
        detachCamera()
        localHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开启一个回播
     * @param timestamps 前端选取的历史时间点处的时间戳
     */
    private fun doPlayback(timestamps: Long) {
        // timestamps is a seconds-of-day offset from the seek helpers. A value above 0 moves both
        // rulers and labels there and plays from mSearchDataZeroTime + offset. A value of 0 or
        // less, which the helpers return when nothing is left to play, shows the no-video state
        // and copies the visible ruler's time onto the hidden one.
        if (timestamps > 0) {
            setNoTimeVideo(false)
            // mDate mSearchDataZeroTime 用来记录当前选取的日期

            binding.tvScanTime.text = TimeUtil.formatTimeHHmmss(timestamps)
            binding.tvScanTimeLand.text = binding.tvScanTime.text.toString()
            binding.timeRuleViewPort.setCurrentTime(timestamps)
            binding.timeRuleViewLand.setCurrentTime(timestamps)
            startPlayback(mSearchDataZeroTime + timestamps)
        } else {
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
        // Channels are counted by getChannelSize; without device info nothing changes, apart from
        // sound having been stopped above.
        myDeviceInfo?.let {
            val channelNum = getChannelSize(it)
            if (enable) {
                // Ref boxes let the chained listener keep a shared success flag and the next
                // channel index across its callbacks.
                val isSuccess = Ref.BooleanRef()
                val recordChan = Ref.IntRef()
                // Channels are opened one at a time. Each result opens the next until channelNum
                // is reached, so 3 channels open 0, then 1, then 2.
                openRecord(recordChan.element, CameraSdCardPlaybackEnableRecordListener(isSuccess, recordChan, channelNum, this, auto))
            } else {
                // Stopping goes over every channel, because starting may have opened any number of
                // them.
                for (chan1 in 0 until channelNum) {
                    liveService.stopScreenRecord(it, chan1)
                }
                stopListening()
                binding.recording = false
                // Passes auto on to the helper, so the record timer is stopped the same way
                // recording was stopped.
                controllerHelper.startOrStopRecordCountTime(false, auto)
            }
        }
    }


    /**
     * 时间刻度 是否可滑动
     */
    private fun enableTimeRuleView(enable: Boolean) {
        // The values are inverted: enable = true calls setScaling(false) on both rulers, and
        // enable = false calls setScaling(true).
        binding.timeRuleViewLand.setScaling(!enable)
        binding.timeRuleViewPort.setScaling(!enable)
    }

    /**
     * 事件过滤处理返回对应的回放事件数据
     */
    private fun eventListFiltering() {
        // Only acts in list mode. "All" rebuilds mAllEventList from every type, while a specific
        // type shows its own detectionData list, or an empty one.
        if (binding.isEventListMode) {
            if (curSelectedEventType == GetEventType.allEventsCode) {
                eventListMode.clearData()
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
        // With no network it does nothing. Otherwise it stops recording and fills the seek bar to
        // the event's length. When playing, it also pauses, shows the replay button and labels the
        // end time, so a tap on play replays the event.
        if (!NetworkUtil.isAvailable()) {
            return
        }
        LogUtil.d(TAG, "停止--mPlaybackState：$mPlaybackState")
        enableRecord(false, false)
        binding.sbTime.progress = mDuration.toInt()
        if (mPlaybackState == STATUS_PLAYING) {
            pauseOrPlay(true)
            binding.ivReplay.visibility = View.VISIBLE
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            sitesAdapter.setPosition(mVideoContent, true)
        }
    }

    /**
     * Shared with other classes through `internal`; reading it the first time builds the helper
     * with the current curQuality.
     */
    internal val controllerHelper by controllerHelperDelegate

    /**
     * Any exception from loading the day is caught and printed, so the caller carries on.
     */
    private fun getCurrentDatePlaybackEventList() {
        try {
            getEventListByTime(mDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val datePickerBottomPopup by datePickerBottomPopupDelegate

    private val mStatusManager: StatusManager by mStatusManagerDelegate
    private val selectEventTypeListPopup by selectEventTypeListPopupDelegate

    private val ringTypeList by ringTypeListDelegate

    private val selectMultiplyPopup by selectMultiplyPopupDelegate

    private val selectMultiplyLandPopup by selectMultiplyLandPopupDelegate
        /**
     * 回放录像列表
     */
     private val mPlaybackBeanList: MutableList<PlaybackBean> by mPlaybackBeanListDelegate


    /**
     * 事件列表
     */
    private val detectionData by detectionDataDelegate

    //活体事件总表
    private val mAllEventList by mAllEventListDelegate
    //回放事件总表
    private val mRetrievalEventList by mRetrievalEventListDelegate

    private val eventListMode: EventListMode by eventListModeDelegate
    private val liveService: MYLiveServiceImpl by liveServiceDelegate
     private val gun2TimeHelper by gun2TimeHelperDelegate

     internal val localHandler: Handler by localHandlerDelegate

    private val hideMedialControllerRunnable by hideMedialControllerRunnableDelegate
    private val timeChangedListener by timeChangedListenerDelegate
    private val playbackListener by playbackListenerDelegate
    private val playNextVideoHelper by playNextVideoHelperDelegate

    /**
     * In live mode "all" means the live event list; in playback it means the motion alarm list. A
     * specific type looks up detectionData under GetEventType.getDEC(type), or gives an empty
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

    private val sitesAdapter: EventListRecycleAdapter by sitesAdapterDelegate


    private val eventListDataRunnable: Runnable by eventListDataRunnableDelegate

     private val endEventListPlay by endEventListPlayDelegate

    // What the delegate fields above are made of.
    private fun createStatusManager() = StatusManager()
    /**
     * Each factory backs one delegate above and runs the first time its property is read.
     */
    private fun createPlaybackBeanList() = CameraSdCardPlaybackPlaybackBeanList()
    private fun createDetectionData() = CameraSdCardPlaybackDetectionData()
    private fun createAllEventList() = CameraSdCardPlaybackAllEventList()
    private fun createRetrievalEventList() = CameraSdCardPlaybackRetrievalEventList()
    private fun createLiveService() = CameraSdCardPlaybackLiveService()
    private fun createLocalHandler() = Handler(Looper.getMainLooper())
    private fun createHideMedialControllerRunnable() = HideMedialControllerRunnable(this)
    private fun createAlarmRecordBeanList() = CameraSdCardPlaybackAlarmRecordBeanList()
    private fun newTimeChangedListener() = TimeChangedListener(this)
    private fun newPlaybackListener() = CameraSdCardPlaybackPlaybackListener(this)
    private fun newEndEventListPlay() = EndEventListPlay(this)

    /** A quality picked in the popup is asked of the device. */
    private fun controllerHelperQualityListener(): (Int) -> Unit = { setPreviewDefinition(it) }

    /** Length of the running recording, shown beside the record dot. */
    private fun controllerHelperTimeListener(): (String?) -> Unit = { binding.tvRecordTime.text = it }

    /**
     * Stores the device time text the helper reports.
     */
    private fun gun2TimeCallBackListener(): (String) -> Unit = { gun2TimeStr = it }
    /**
     * Lets the helper read the time of the frame now on screen.
     */
    private fun gun2TimeFrameListener(): () -> Long = { binding.multiMonitor.getFrameTime() }
    /**
     * Routes the helper's cursor time to setCursorTime, which moves the rulers during playback.
     */
    private fun gun2TimeCursorListener(): (Long) -> Unit = { setCursorTime(it) }

    /** At the end of an event the next one plays; with none left the no-video state shows. */
    private fun playNextVideoCallback() = object : PlayNextVideoHelper.OnNextPlayCallBack {
        override fun onPlayBack(nextTime: Long) = doPlayback(nextTime)
        override fun onTimeNoVideo() = setNoTimeVideo(true)
    }

    /**
     * An event picked in the list plays from its start (list times are seconds of the day); the
     * seek bar covers the event and EndEventListPlay follows it.
     */
    private fun sitesAdapterItemClickListener() = object : EventListRecycleAdapter.OnItemClickListener {
        override fun onIsSelect() {
        }

        // Without network the tap only shows a toast. Otherwise it records the event's offsets and
        // plays from its absolute start.
        override fun onItemClick(view: View, position: Int, startTime: Long, endTime: Long, videoContent: EventListInfo.VideoContent) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable))
                return
            }
            setNoTimeVideo(false)
            mVideoContent = videoContent
            mCurrentTime = startTime
            mEndTime = endTime
            // Seek bar length comes from the event's own span. For example, start 3,600 and end
            // 3,630 give a 30-step bar and an absolute start of mSearchDataZeroTime + 3,600.
            mDuration = endTime - startTime
            startEventLiseTime = startTime + mSearchDataZeroTime
            endEventLiseTime = endTime + mSearchDataZeroTime
            startPlayback(startEventLiseTime)
            updateTimeRuleView(startTime)
            binding.sbTime.max = mDuration.toInt()
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(startTime)
            binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(endTime)
            binding.ivReplay.visibility = View.GONE
            timeCount = 0
            binding.sbTime.progress = timeCount
            sitesAdapter.setPosition(videoContent, false)
            // Removing before posting keeps a single copy of the end tracker queued after repeated
            // taps.
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)
        }
    }

    // 获取指定类型的侦测事件录像,并标注到时间轴
    private fun getDetectEventsVideoList(zeroTime: Long, eventType: Int) {
        // Requests one event type's recordings for the day. Each reply stores its list under the
        // device's dec code and paints that code's colour on the rulers. In list mode it also
        // schedules the list rebuild, then reapplies the current filter. getPlayBackList calls
        // this once per type, so these steps repeat for each reply.
        LogUtil.d("SdCardActivity", "getDetectEventsVideoList zeroTime:$zeroTime eventType:$eventType")
        myDeviceInfo?.let {
            liveService.getDetectEventsVideoList(it, zeroTime, eventType, DeviceConfig.isDetectEvent(mDeviceInfo), object : MYGetDetectEventVideoListener {
                override fun onGetDetectEventVideo(dec: Int, alarmRecordBeanList: ArrayList<AlarmRecordTimeBean>) {
                    LogUtil.d("SdCardActivity", "onGetDetectEventVideo eventType:$dec eventSize:${alarmRecordBeanList.size}")
                    detectionData[dec] = alarmRecordBeanList
                    val timePartList: MutableList<NewTimeRuleView.TimePart> = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmRecordBeanList)
                    LogUtil.d("SdCardActivity", "time part list :${timePartList.size}")
                    setEvent2TimeRule(dec, timePartList)
                    if (binding.isEventListMode == true) {
                        localHandler.removeCallbacks(eventListDataRunnable)
                        localHandler.postDelayed(eventListDataRunnable, 2000)
                    }
                    selectedCurrentEventAndPlay()
                }
            })

        }
    }

     /**
      * The last entry's end time for the current filter: recordings when showing "all", otherwise
      * the selected type's list. It is 0 when that list is empty, and callers use 0 to mean
      * "nothing to play".
      */
     private fun getEndTime(): Long = if (curSelectedEventType == GetEventType.allEventsCode) {

        if (mPlaybackBeanList.isEmpty()) 0L else mPlaybackBeanList.get(mPlaybackBeanList.size - 1).endTime

    } else {
        val list = currentEventListByType()
        if (list.isEmpty()) 0L else list.get(list.size - 1).endTime
    }


    /**
     * A null date is ignored, and the shared-device rule is checked first. It clears recordings
     * and ruler colours before asking the device again, so the rulers stay empty until the replies
     * come in.
     */
    private fun getEventListByTime(date: String?) {
        date ?: return


        if (isLocalMonitor.not() && mDeviceInfo?.selfDevice() != true && sharedDeviceCanPlaybackVideo.not()) {
            //非局域网、非自己的设备且分享设备无回放权限时不能获取sd卡视频
            return
        }
        mPlaybackBeanList.clear()
        clearTimeRuleColor()
        getPlayBackList(date)
    }

    /**
     * Sends two requests. The first is the day's recording list, whose reply also starts the
     * per-type event queries. The second, only for devices without algorithm support, fetches
     * motion alarms for red marks. The alarm query reads the field this.mDate while the file list
     * uses the parameter; every caller passes the field, so both ask for the same day.
     */
    private fun getPlayBackList(mDate: String) {
        val myDeviceInfo = this.myDeviceInfo ?: return
        liveService.getRecordFilesList(myDeviceInfo, mDate, object : MYGetRecordFilesListListener {
            override fun onGetRecordFilesList(
                playbackBeanList: java.util.ArrayList<PlaybackBean>,
                zeroTime: Long
            ) {
                // Stored first, because every offset painted or played afterwards is read relative
                // to it.
                mSearchDataZeroTime = zeroTime
                LogUtil.d("SdCardActivity", "searchDataZeroTime: ${mSearchDataZeroTime}")
                mPlaybackBeanList.clear()
                mPlaybackBeanList.addAll(playbackBeanList)
                handleAllEventVideoList()
                LogUtil.d("SdCardActivity", "ringTypeList:${ringTypeList.size}")
                // The "all" row is skipped, since it has no device event code; every other row is
                // converted with getDEC before the request.
                if (ringTypeList.isEmpty().not()) {
                    for (ringType in ringTypeList) {
                        val eventType = ringType.id
                        if (eventType != GetEventType.allEventsCode) {
                            getDetectEventsVideoList(zeroTime, GetEventType.getDEC(eventType))
                        }
                    }
                }
            }
        })


        val algorithm: Int = DeviceConfig.SupportAlgorithm(mDeviceInfo)

        LogUtil.d("SdCardActivity", "algorithm:${algorithm}")
        /**
         * 判断是否支持云算法
         *  * 小于等于0代表不支持云算法
         */
        if (algorithm <= 0) {
            // Cleared before the early return, so devices without red marking show no alarm list
            // at all.
            mAlarmRecordBeanList.clear()
            //添加远程告警录像
            if (!DeviceConfig.isVideoMarkRed(mDeviceInfo) && mDeviceInfo?.vieoStandardRed != true) {
                return
            }

            liveService.getMoveRecordTimeList(
                myDeviceInfo, this.mDate,
                object : MYGetMoveDetectListListener {
                    // Alarm recordings are kept apart from the per-type events and painted red on
                    // both rulers; they are appended to the list cleared just before the request.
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
     * With recordings, the rulers show them. With none, both rulers are cleared, and in playback
     * the no-video state is shown.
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
    internal fun handlePlaybackCallback(pbce: PlayBackCommandEnum, channel: Int) {
        // Called from the playback listener with each state the device reports. The waiting dialog
        // shown by setMultiply is dismissed on every reply, whatever the command is.
        Log.e("SdCardActivity", "回放回调")
        Log.e("SdCardActivity", "handlePlaybackCallback = $pbce, channel = $channel")
        NormalDialog.getInstance().dismissWaitingDialog()
        when (pbce) {
            // First confirmation of a start: state becomes playing, the mode becomes PLAYBACK,
            // loading is hidden and sound turns on.
            PlayBackCommandEnum.RECORD_PLAY_START -> {
                mStatusManager.setupLivingStatus(true)
                mPlaybackState = STATUS_PLAYING
                mVideoType = VideoType.PLAYBACK    //当前播放的是回放
                binding.apply {
                    statusView.showLoading(false)
                }
                openSoundVolume() //打开声音
            }
            PlayBackCommandEnum.RECORD_PLAY_PAUSE -> {
                mPlaybackState = STATUS_PAUSE
                binding.apply {
                    isPlackPause = true
                }
                LogUtil.d("SdCardActivity", "回放暂停")
            }
            // While the activity is exiting, it marks live mode and finishes after 200 ms.
            // Otherwise playbackStop resets the screen and reloads the day.
            PlayBackCommandEnum.RECORD_PLAY_STOP -> {
                Log.e("SdCardActivity", "回放停止")
                mPlaybackState = 0
                if (isExit()) {
                    mVideoType = VideoType.LIVING   //当前播放的是直播
                    localHandler.postDelayed({ finish() }, 200) //退出当前页面
                } else {
                    playbackStop()
                }
            }
            // End of the recording returns to live view through playbackEnd unless the activity is
            // exiting.
            PlayBackCommandEnum.RECORD_PLAY_END -> {
                Log.e("SdCardActivity", "回放播放结束")
                if (isExit().not()) {
                    playbackEnd()   //开启下一个视频的播放
                }
            }
            // Clicking the play button goes through playOrPause, which pauses if the state is
            // playing, before the "finished for today" message is shown.
            PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY -> {
                Log.e("SdCardActivity", "当天录像已播完")
                binding.apply {
                    tvNoVideoTime.setText(R.string.str_today_video_finish)
                    ivPauseOrPlay.performClick()
                    setNoTimeVideo(true)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_CONTINUE -> {
                setupPlayingUI()
                showPlayUI()
                mPlaybackState = STATUS_PLAYING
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
            // The speed replies drive the labels through setMultiplySuccess; setMultiply changes
            // curMultiply separately, before these replies arrive.
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_2 -> {
                isPlayBackFast = true
                binding.isFastPlayBack = true
                setMultiplySuccess(2)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_4 -> {
                isPlayBackFast = true
                setMultiplySuccess(4)
            }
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


    private fun handleSDCardCallback() {
        // No card, or any non-normal card state, shows the banner, disables live controls,
        // detaches the camera and asks for a cloud prompt (type 3 for no card, 2 otherwise). Only
        // a normal card goes on to load the day's recordings.
        if (mSdCameraStatus == SDCardStatusEnum.STATUS_NO) {
            binding.linNoCard.setVisible(true)
            binding.setLiveEnable(false)
            binding.tvSdStatusName.setText(R.string.sd_card_not_detected1)
            detachCamera()
            showCloudPromotion()
            return
        } else if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            binding.linNoCard.setVisible(true)
            binding.setLiveEnable(false)
            binding.tvSdStatusName.setText(R.string.sd_error)
            detachCamera()
            showCloudPromotion()
            return
        }
        getCurrentDatePlaybackEventList()
    }

    /**
     * 隐藏休眠界面
     */
    private fun hideSleepStateUI() {
        // Clears both the sleep flag and the status view's sleep screen.
        binding.setIsSleep(false)
        binding.statusView.showSleep(false)
    }

    private fun initCamera() {
        // Returns when there is no device info. It collects whichever of the ball, gun1 and gun2
        // monitors exist, in that order, and gives them to the service. Each monitor's first
        // success calls onDeviceConnected, so that method runs once per lens. Capture callbacks
        // save to the path for each lens, and the time listener keeps cursorTime and gun2TimeStr
        // current.
        val deviceInfo = myDeviceInfo ?: return
        binding.setSingleBall(isSingleMonitor(deviceInfo))
        if (isThreeMonitor(deviceInfo)) {
            changeTitle()
            binding.multiMonitor.setOnePlusTwoMode(false)
        }
        binding.multiMonitor.setDeviceType(switchRtcCameraType(deviceInfo.deviceType))
        gun2TimeHelper.init(supportTimeCursor, deviceInfo.deviceType == MYDeviceTypeEnum.CAMERA_THIRD, 0L)
        binding.multiMonitor.setOnPlayClick {
            binding.multiMonitor.checkIfNeedLoading()
            playLive(false)
        }
        val monitors: MutableList<MYVideoMonitor> = ArrayList()
        val ballBallCameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraBallMonitor?.myMonitor
        val gun1CameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraGun1Monitor?.myMonitor
        val gun2CameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraGun2Monitor?.myMonitor
        if (ballBallCameraMonitor != null) monitors.add(ballBallCameraMonitor)
        if (gun1CameraMonitor != null) monitors.add(gun1CameraMonitor)
        if (gun2CameraMonitor != null) monitors.add(gun2CameraMonitor)
        liveService.setTextureView(deviceInfo, monitors, object : MYMonitorListener() {
            override fun monitorSuccess(cameraIndex: Int) {
                binding.multiMonitor.setMonitorIsReady(cameraIndex)
                onDeviceConnected()
            }
        })
        binding.multiMonitor.setMonitorCreated()
        binding.multiMonitor.setOnBallCaptured { bitmap: Bitmap ->
            val path = SnapshotHelper.getSnapshotPath()
            saveBitmapUpdate2Album(bitmap, path)
        }
        binding.multiMonitor.setOnGun1Captured { bitmap: Bitmap ->
            val path = SnapshotHelper.getGunSnapshotPath()
            saveBitmapUpdate2Album(bitmap, path)
        }
        binding.multiMonitor.setOnGun2Captured { bitmap: Bitmap ->
            val path = SnapshotHelper.getGun2SnapshotPath()
            saveBitmapUpdate2Album(bitmap, path)
        }
        binding.multiMonitor.setCover2Show(switchRtcCameraType(deviceInfo.deviceType), mDeviceInfo?.uId ?: "")
        liveService.setCameraTimeListener(object : MyRegisterCameraTimeListener {
            override fun getDeviceTime(gun2Time: Long, time: String) {
                cursorTime = gun2Time
                gun2TimeStr = time
            }
        })
    }

    /**
     * Fills titles and capability flags. For low-power devices outside local mode, it also
     * prepares the battery display: the battery layout stays hidden when capacity is 0 or authKey
     * is empty. chargingStatus is used only when the device reports it as a Double, and 1.0 means
     * charging in setPowerUI.
     */
    private fun initData() {
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo!!.nickName ?: "")
            supportTimeCursor = DeviceConfig.supportTimeCursor(mDeviceInfo)
            binding.tvTitle1.setText(mDeviceInfo!!.nickName ?: "")
            if (!isLocalMonitor) {
                //如果是低功耗设备则显示电量
                if (MainPageHelper.isTutkLowPower(mDeviceInfo)) {
                    // Needs devicePasswd to be non-null, or this throws; its first 8 characters
                    // (all of a shorter one) become authKey.
                    authKey = mDeviceInfo!!.devicePasswd!!.take(8)
                    var chargingStatus = 0.0
                    val belvirexInfo = mDeviceInfo!!.belvirexInfo
                    if (belvirexInfo != null && belvirexInfo.properties?.chargingStatus is Double) {
                        chargingStatus = belvirexInfo.properties?.chargingStatus as Double
                    }
                    var capacity = 0
                    if (belvirexInfo != null && belvirexInfo.properties?.capacity != null) capacity = belvirexInfo.properties?.capacity!!.toInt()
                    if (capacity == 0 || TextUtils.isEmpty(authKey)) {
                        binding.capacityLayoutLand.setVisibility(View.GONE)
                    } else {
                        binding.capacityLayoutLand.setVisibility(View.VISIBLE)
                        setPowerUI(chargingStatus, capacity)
                    }
                    binding.multiMonitor.setCover2Show(
                        myDeviceInfo?.deviceType?.let { switchRtcCameraType(it) },
                        mDeviceInfo?.uId
                    )
                }
            }
            // addTime becomes 6 for S3 and S6 devices and 90 for all others.
            val s3 = DeviceConfig.isS3(mDeviceInfo)
            if (s3) {
                addTime = 6L
            } else {
                addTime = if (!DeviceConfig.isS6(mDeviceInfo)) 90L else 6L
            }
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower())

            // The banner content is loaded only for single-lens cameras.
            when (myDeviceInfo?.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE -> binding.bannerView.getBannerContent(mDeviceInfo, isLocalMonitor)
                else -> {}
            }
        }
    }

    /**
     * Wires clicks for the whole screen. The several capture, sound, record, play and fullscreen
     * buttons exist for the portrait, landscape and bar layouts, and every copy calls the same
     * handler.
     */
    private fun initEvent() {
        initSharePermission()

        binding.tvSdStatus.setOnClickListener {
            val deviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
            val intent = Intent().apply {
                putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity)
                putExtra(DEVICE_INFO, mDeviceInfo)
                setClass(this@CameraSdCardPlaybackActivity, NewSDCardActivity::class.java)
            }
            startActivity(intent)
        }

        binding.statusView.apply {
            setOnTimeoutClick {
                if (NetworkUtil.isAvailable()) {
                    livePlayClick()
                } else {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                }
            }
            setOnOffLineHelp {
                DialogHelper.showOfflineHelpDialog(
                        this@CameraSdCardPlaybackActivity,
                        mDeviceInfo
                )
            }
            // Waking the device from the sleep screen reattaches the camera, which restarts live
            // view.
            setOnWakeUpClick { attachCamera(myDeviceInfo) }
        }

        binding.multiMonitor.apply {
            setOnScreenClick {
                showMediaController(false)
            }
            setOnBallCaptured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getSnapshotPath()
                )
            }
            setOnGun1Captured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getGunSnapshotPath()
                )
            }
            setOnGun2Captured {
                saveBitmapUpdate2Album(
                        it,
                        SnapshotHelper.getGun2SnapshotPath()
                )
            }
            setOnHideSmallWindow {
                binding.setSmallWindows(false)
            }
            setOnPlayClick {
                LogUtil.d(TAG, "OnPlayClick")
                playLive()
            }
        }

        binding.apply {
            ivCloseFullScreen.setOnClickListener { setFullScreen(it) }
            ivCapture1.setOnClickListener { capture(it) }
            ivCapture.setOnClickListener { capture(it) }
            ivBarCapture.setOnClickListener { capture(it) }
            ivScreenshotLand.setOnClickListener { capture(it) }
            ivBarSound.setOnClickListener { openOrCloseSound(it) }

            ivSound1.setOnClickListener { openOrCloseSound(it) }
            ivSound1Land.setOnClickListener { openOrCloseSound(it) }
            ivSoundLand.setOnClickListener { openOrCloseSound(it) }
            ivRecord1Land.setOnClickListener { videoClick(it) }
            ivRecord1.setOnClickListener { videoClick(it) }
            ivRecord.setOnClickListener { videoClick(it) }
            ivBarRecord.setOnClickListener { videoClick(it) }
            ivFullscreenExitLand.setOnClickListener { setFullScreen(it) }
            ivFullScreenLand.setOnClickListener { setFullScreen(it) }
            tvMultipleLand.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            layoutMultiple.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            tvMultipleLand1.setOnClickListener(this@CameraSdCardPlaybackActivity::selectMultiply)
            tvQuality.setOnClickListener {
                if (CommonUiHelper.interruptOverClick()) {
                    controllerHelper.selectQuality(mDeviceInfo, fullScreen, curQuality)
                }
            }

            ivBarPlayPause.setOnClickListener { playOrPause(it) }
            ivPauseOrPlay.setOnClickListener { playOrPause(it) }
            ivPauseLand.setOnClickListener { playOrPause(it) }

            // Starts disabled because the screen opens on today; setDayData turns it on for past
            // days.
            nextDayIv.isEnabled = false
            datePickerLayout.setOnClickListener {
                if (datePickerBottomPopup.isShowing)
                    datePickerBottomPopup.dismiss()
                else
                    datePickerBottomPopup.show()
            }
            // The previous day is always playback. Showing the no-event state first stops the
            // current video before the new day loads.
            preDayIv.setOnClickListener {
                mDate = DateUtil.getProDay(mDate)
                mVideoType = PlayerStatus.VideoType.PLAYBACK
                setNoEventVideo(true)
                setDayData()
            }

            // Reaching today runs playbackEnd, which returns to live view, and clears the no-video
            // state; earlier days stay in playback. Either way the day is then reloaded.
            nextDayIv.setOnClickListener {
                mDate = DateUtil.getNextDay(mDate)
                if (DateUtil.isToday(mDate)) {
                    mVideoType = PlayerStatus.VideoType.LIVING
                    playbackEnd()
                    playbackEndToLiving(false)
                    setNoTimeVideo(false)
                } else {
                    mVideoType = PlayerStatus.VideoType.PLAYBACK
                }
                setDayData()
            }

            // The filter opens only when the device listed any event types.
            layoutScreen.setOnClickListener {
                if (ringTypeList.isNotEmpty()) {
                    selectEventTypeListPopup.show()
                    selectEventTypeListPopup.showAndSelect(screenType)
                }
            }

            // 设备配置
            ivDeviceSetting.setOnClickListener {
                if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
                mDeviceInfo?.let {
                    val bundle = Bundle().apply {
                        putSerializable(
                                DEVICE_INFO, mDeviceInfo
                        )
                        putBoolean(IS_LOCAL_MONITOR, isLocalMonitor)
                    }
                    val intent = Intent().apply {
                        putExtras(bundle)
                        setClass(
                                this@CameraSdCardPlaybackActivity,
                                NewDeviceSettingActivity::class.java
                        )
                    }

                    // Its result comes back through launchForSetting as request code 2.
                    launchForSetting.launch(intent)
                }
            }
            ivDeviceShare.setOnClickListener {
                Intent(
                        this@CameraSdCardPlaybackActivity,
                        NewShareDeviceActivity::class.java
                ).apply {
                    putExtra(DEVICE_INFO, mDeviceInfo)
                    // onActivityResult acts only on request code 2, so this code 22 result changes
                    // nothing on this screen.
                    startActivityForResult(this, 22)
                }
            }
            ivBarFullscreen.setOnClickListener { setFullScreen(it) }
            ivFullScreen.setOnClickListener { setFullScreen(it) }
            smallWindowIcon.setOnClickListener { smallWindowsClick(it) }
        }
    }

    /**
     * List mode is used only when the global switch is on and the device supports both a time
     * cursor and event end times; otherwise the ruler is used. For three-lens devices in ruler
     * mode, the scroll view moves down 20 dp after 300 ms.
     */
    private fun initEventListWidget() {
        binding.hasData = false
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(
                mDeviceInfo
            )
        ) {
            binding.isEventListMode = true
            binding.tvModeSwitch.visibility = View.VISIBLE
            binding.tvModeSwitch.setText(R.string.time_axis)
            setModeSwitchDrawable(false)
        } else {
            binding.isEventListMode = false
            binding.tvModeSwitch.visibility = View.GONE
            binding.tvModeSwitch.setText(R.string.time_axis)
            setModeSwitchDrawable(false)
            //判断设备是否是三目设备
            if (isThreeMonitor(myDeviceInfo)) {
                binding.nestScrollView.postDelayed({
                    val offsetUp = ScreenUtil.convertDp2Px(this, 20f)
                    binding.nestScrollView.scrollTo(0, offsetUp)
                }, 300)
            }
        }

        //init recyclerView
        binding.rvEventList.run {
            //使用GridLayoutManager，一行展示4个
            val gridLayoutManager = GridLayoutManager(this@CameraSdCardPlaybackActivity, 4)
            // Titles span the full four columns and events take one cell each; any other view type
            // returns -1.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type: Int = sitesAdapter.getItemViewType(position)
                    return when (type) {
                        EventListInfo.TYPE_TITLE -> {
                            4
                        }
                        EventListInfo.TYPE_EVENT -> {
                            1
                        }
                        else -> -1
                    }
                }
            }
            layoutManager = gridLayoutManager
            adapter = sitesAdapter
        }


        //init swipe
        binding.refreshLayout.run {
            // Pull-to-refresh reloads the day; the spinner is closed after 4 s whether or not data
            // has arrived.
            setOnRefreshListener { refreshLayout ->
                refreshLayout.finishRefresh(4000)
                getEventListByTime(mDate)

            }
            // No paging: a load-more always says there is no more data.
            setOnLoadMoreListener { refreshLayout ->
                ToastUtil.showToast(this@CameraSdCardPlaybackActivity.resources.getString(R.string.not_more_data))
                binding.refreshLayout.finishLoadMore()
            }
        }

        //switch modes
        binding.tvModeSwitch.setOnClickListener { view: View? ->
            if (binding.isEventListMode) {
                //事件列表
                binding.ivReplay.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.isEventListMode = false
                binding.tvModeSwitch.setText(R.string.event_list)
                setModeSwitchDrawable(true)

                timeAxisFiltering()
            } else {
                //时间轴
                binding.refreshLayout.visibility = View.VISIBLE
                binding.isEventListMode = true
                binding.tvModeSwitch.setText(R.string.time_axis)
                setModeSwitchDrawable(false)

                eventListFiltering()
            }
            binding.bannerView.apply {
                setBannerVisible(!binding.isEventListMode)
            }
            binding.linController.visibility = View.GONE
        }

        //侦听时间轴上拖动条的更改值
        binding.sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks within the picked event: the absolute start plus the bar's progress in
            // seconds. The end tracker is reposted so it counts from the new position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {

                LogUtil.d("SdCardActivity", "onStopTrackingTouch:" + seekBar.progress)
                startPlayback(startEventLiseTime + seekBar.progress)
                binding.sbTime.max = mDuration.toInt()

                binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.progress)
                binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
                binding.ivReplay.visibility = View.GONE

                sitesAdapter.setPosition(mVideoContent, false)

                timeCount = seekBar.progress
                LogUtil.d("SdCardActivity", "拖动--timeCount:$timeCount")

                localHandler.removeCallbacks(endEventListPlay)
                localHandler.post(endEventListPlay)

            }

        })

        //重播
        binding.ivReplay.setOnClickListener { view: View? ->
            startPlayback(startEventLiseTime)
            binding.sbTime.max = mDuration.toInt()

            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
            binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            binding.ivReplay.visibility = View.GONE

            sitesAdapter.setPosition(mVideoContent, false)

            timeCount = 0

            binding.sbTime.progress = timeCount
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)

        }

    }

    /**
     * 根据分享权限，设置UI是否可见
     */
    private fun initSharePermission() {
        // Own devices never set the flag; for shared devices it is set only when the playback
        // permission is listed.
        val savePermission = mDeviceInfo?.sharePermission
        if (mDeviceInfo != null && !mDeviceInfo!!.selfDevice()) {
            if (savePermission != null && savePermission.isNotEmpty()
                && savePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)
            ) {
                sharedDeviceCanPlaybackVideo = true
            }
        }
        //设置共享账号页面UI
        setShareAccountUI()
    }

    /**
     * Sets mCalendar to the current time; any exception is printed and ignored.
     */
    private fun initTime() {
        try {
            val currentDate = Date(System.currentTimeMillis())
            mCalendar = Calendar.getInstance()
            mCalendar?.time = currentDate
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化事件类型列表
     */
    private fun initEventTypeList() {
        //获取事件类型
        val supportAlgorithm: Int = DeviceConfig.SupportAlgorithm(mDeviceInfo)
        binding.layoutScreen.setInVisible(supportAlgorithm <= 0)
        ringTypeList.clear()
        if (supportAlgorithm > 0) {
            for (i in 0..14) {
                if (decimalConversion(supportAlgorithm, i)) {
                    Log.e("SdCardActivity", "index:" + i + "  " + decimalConversion(supportAlgorithm, i))
                    ringTypeList.add(RingTypeBean(GetEventType.getStringName(i),GetEventType.getImg(i),i))
                }
            }
            ringTypeList.add(RingTypeBean(getString(R.string.str_all_event),R.drawable.ic_event_type_all,GetEventType.allEventsCode))
            screenType = ringTypeList.size-1
            binding.ivScreen.setImageResource(R.drawable.ic_screen)
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
        }
    }




    /**
     * Pause support comes from DeviceConfig. The speed button shows only when the device supports
     * fast playback and lists more than one speed.
     */
    private fun initUIState() {
        val deviceInfo = mDeviceInfo ?: return


        binding.isPauseOrPlay = DeviceConfig.supportPlaybackPause(deviceInfo)
        if (DeviceConfig.supportFastPlayback(deviceInfo)) {
            // 优先看有没有2X,4X  , 有就显示数量, 一个都没有就直接通过
            val supportFastPlaybackMultipleList =
                DeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo)
            if (supportFastPlaybackMultipleList.size > 1) { // 不止普通播放一种速度
                binding.tvMultipleLand.visibility = View.VISIBLE
                binding.layoutMultiple.visibility = View.VISIBLE
                binding.supportFastPlaybackMultipleList = false
            } else {
                binding.tvMultipleLand.visibility = View.GONE
                binding.layoutMultiple.visibility = View.GONE
                binding.supportFastPlaybackMultipleList = true
            }
        } else {
            binding.tvMultipleLand.visibility = View.INVISIBLE
            binding.layoutMultiple.visibility = View.INVISIBLE
            binding.supportFastPlaybackMultipleList = false
        }
    }



    /**
     * Both rulers share one listener, so dragging either one is handled the same way.
     */
    private fun initView() {
        binding.returnBack.setOnClickListener {
            onBackPressedSupport()
        }
        enableTimeRuleView(false)
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener)
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener)
        observeCloud()
    }


    /**
     * Used when the network drops. It stops sound and recording and, in playback, stops tracking
     * the list event and pauses when state is playing or starting (3).
     */
    private fun internalPause() {
        LogUtil.v(TAG, "---onPause")
        stopListening()
        enableRecord(false, false)
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (binding.isEventListMode) {
                localHandler.removeCallbacks(endEventListPlay)
            }
            if (mPlaybackState == STATUS_PLAYING || mPlaybackState == 3) {
                pauseOrPlay(true)
            }
        }
        hideSleepStateUI()
    }

    /**
     * True while the activity is finishing or already destroyed; runnables and device callbacks
     * check it before touching the views.
     */
    internal fun isExit(): Boolean {
        return isFinishing || isDestroyed
    }


    /**
     * The lens cover flag; a null value compares unequal to 1, so it counts as off.
     */
    private fun isOpenHidePrivacy(): Boolean {
        return mDeviceInfo?.ptzCoverState == Integer.valueOf(1)
    }

    /**
     * For three-lens devices, the guide shows at most once per install. The flag is cleared before
     * the position check, so if linScreen is not above the monitor's height at that moment, the
     * guide never appears.
     */
    private fun isShowGuide() {
        if (SharedPrefsManager.getBoolean("showFourGuide1", true) && isThreeMonitor(myDeviceInfo)) {
            // 缓存数据中存在多画面数据, 一定是多画面设备, 加载显示引导页面
            SharedPrefsManager. putBoolean("showFourGuide1", false)
            val location = IntArray(2)
            binding.linScreen.getLocationOnScreen(location)
            if (location[1] < binding.multiMonitor.height) {
                binding.guideLayout.setOnClickListener { }
                binding.tvKnow.setOnClickListener { binding.guideLayout.setVisible(false) }
                binding.guideLayout.setVisible(true)
            }
        }
    }

    /**
     * Same handling as the request-code-2 branch of onActivityResult, but taking an
     * ActivityResult.
     */
    private fun onSettingResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_CANCELED) {
            // 取消/退出
            finish()
        } else {
            var info: NewDeviceInfo? = null
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK && data != null) {
                // 更新设备列表
                info = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                mDevUID = data.getStringExtra("dev_uid")
                onActivityResultUpdateDeviceInfo(info, mDevUID)
            }
        }
    }



    /**
     * With the lens cover on, it shows the privacy screen and stops. Otherwise it shows loading
     * and attaches the camera, which starts live view, then restarts the 15-minute (900,000 ms)
     * unattended timer on devices that support it.
     */
    private fun livePlayClick() {

        val openHidePrivacy = isOpenHidePrivacy()
        if (openHidePrivacy) {
            binding.statusView.showPrivacy(true)
            return
        }

        binding.noVideoTime = false
        setupLoadingWidget()

        myDeviceInfo?.let { attachCamera(it) }

        // 处理播放停止, 15 分钟后停止播放
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            localHandler.removeCallbacks(runnable)
            localHandler.postDelayed(runnable, 60 * 15 * 1000 * 1.toLong())
        }
    }


    /**
     * The tip shows only for error code "0" with a non-empty message. The button opens cloud video
     * for subscribers: the AI cloud page when realAlgOpenStatus is 1 or 3, otherwise the cloud
     * list. Non-subscribers go to the purchase page.
     */
    private fun observeCloud() {
        cloudViewModel.csPromptMessageResponseLiveData.observe(this, { info ->
            val isShow = info.error_code == "0" && info.csPromptMessage != null && info.csPromptMessage.isNotEmpty()

            binding.llCloudGuideTips.setVisible(isShow)
            binding.tvCloudTips.text = info.csPromptMessage
            if (!isShow) return@observe
            if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo?.csDisplay)) {
                binding.btnCloud.setText(R.string.open_recharge_now)
            } else {
                binding.btnCloud.setText(R.string.see_cloud_play_back)
            }

            //视频回放
            binding.btnCloud.setOnClickListener {
                if (CSDisplay.vasOpened(mDeviceInfo?.csDisplay)) { //订阅
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null && (deviceInfo.realAlgOpenStatus == 1 || deviceInfo.realAlgOpenStatus == 3)) {

                        MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                    } else {
                        startActivity(Intent(this, CloudVideoListActivity::class.java).putExtra("DEVICE_INFO", mDeviceInfo))
                    }
                } else { //购买
                    Router.toBuyCloudActivity(this, mDeviceInfo, false)
                }

            }
        })
    }


    /**
     * 从[设备设置]返回后更新设备信息
     */
    private fun onActivityResultUpdateDeviceInfo(info: NewDeviceInfo?, s: String?) {
        if (null == info) return

        mDeviceInfo = MainPageHelper.getDeviceInfoById(info.uId)
        if (mDeviceInfo != null) {
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo!!)
        }
        MainPageHelper.updateNewDeviceInfo(info)

        //更新界面显示
        binding.tvTitle.text = info.nickName
        binding.tvTitle1.text = info.nickName
    }

    /**
     * Runs once per lens that gets a first frame; loading is hidden every time. Only the first
     * call gets past the liveEnable check, because setLiveStatus(true) below sets that flag. In
     * live mode this is where the SD card check, and through it the day's recordings, starts; a
     * null status from the device makes `!!` throw.
     */
    private fun onDeviceConnected() {
        LogUtil.i(TAG, "有一个流出图了-> live enable:" + binding.liveEnable)
        binding.multiMonitor.checkIfNeedLoading()
        binding.statusView.showLoading(false)

        if (binding.liveEnable) return
        enableTimeRuleView(true)  //滑动条
        gun2TimeHelper.startTime()
        Log.d(TAG, "有一个流出图了-> 下一部")
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            myDeviceInfo?.let { deviceInfo ->
                liveService.getSDCardStatus(deviceInfo) {
                    mSdCameraStatus = it!!
                    handleSDCardCallback()
                }
            }
        }

        setLiveStatus(true)
        showMediaController(true)
        receiveSnapshotCommand()
        isShowGuide()

    }



    /**
     * time is the seconds-of-day offset the ruler settled on. With no filter it snaps to a
     * recording, otherwise to an event of the selected type; a result of 0 from either helper ends
     * in the no-video state.
     */
    internal fun onSeekTime(time: Long) {
        LogUtil.d(TAG, "onSeekTime time:$time ")
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val seekTime = PlayNextVideoHelper.seekOrNextGlobal(
                mPlaybackBeanList, time
            )
            doPlayback(seekTime)
        } else { // 事件播放
            val eventList = currentEventListByType()
            playNextVideoHelper.onSeekChange(eventList, time)
            val seekTime = PlayNextVideoHelper.seekOrNext(eventList, time)
            doPlayback(seekTime)
        }
    }


    private fun openOrCloseSound(v: View) {
        if (!CommonUiHelper.interruptOverClick()) return
        changeSoundVolume(true)
    }


    /**
     * enableRecord passes a channel index as videoType.
     */
    internal fun openRecord(videoType: Int, listener: MYScreenRecordListener) {
        myDeviceInfo?.let {
            liveService.screenRecord(it, videoType, "", true, listener)
        }

    }


    /**
     * Reads the device id and options from the intent. Device info comes from MainPageHelper's
     * cache, and the MQTT target is set to this device. finish() is called when the device is not
     * found, but onCreate still runs its later init steps.
     */
    private fun parseIntent() {
        intent?.let {
            mDevUID = it.getStringExtra("deviceId")
            mDeviceInfo = MainPageHelper.getDeviceInfoById(mDevUID)
            if (mDeviceInfo != null) {
                myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo!!)
            }
            isLocalMonitor = it.getBooleanExtra("isLocalMonitor", false)
            belvirexIpcQuality = it.getIntExtra("belvirex-ipc-quality", 1)
            declineLevel = it.getIntExtra("decline-level", 100)
            hasDropAndRetry = belvirexIpcQuality == 2
        }

        mDeviceInfo?.let {
            mDevUID = it.uId
            CameraStatus.mMqttUri = it.mqttUrl
            CameraStatus.UID = it.uId
        }
        if (mDeviceInfo == null) {
            finish()
        }
    }


    /**
     * resetPlayWindow chooses whether loading is shown. Nothing starts unless the SD card state is
     * normal. In playback with the device still connected it resumes instead of restarting.
     * Otherwise it resets to live state and starts the stream; a failed connection stops sound and
     * recording and shows the timeout view.
     */
    private fun playLive(resetPlayWindow: Boolean = true) {
        //初始化状态
        if (resetPlayWindow) {
            setupLoadingWidget()
        }
        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            return
        }
        myDeviceInfo?.let {deviceInfo->
            val real = RtcCameraManager.getCamera(deviceInfo.deviceId)
            LogUtil.d("SdCardActivity", "video type:" + mVideoType + " isDeviceConnection:" + liveService.checkDeviceConnection(deviceInfo) +
                    " ,real camera Connected:" + real?.connected)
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
            liveService.startPlay(deviceInfo, MYPlayOption().apply {
                supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
            },object : MYConnectListener() {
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
        // A visible replay button in list mode restarts the picked event. Otherwise it toggles
        // between playing and paused; states 0 and 3 do nothing.
        LogUtil.i("SdCardActivity", "mPlaybackState:$mPlaybackState")
        if (binding.ivReplay.isVisible()) {
            if (binding.isEventListMode) {
                startPlayback(startEventLiseTime)
                binding.sbTime.setMax(mDuration.toInt())
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime))
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime))
                binding.ivReplay.visibility = View.GONE
                sitesAdapter.setPosition(mVideoContent,false)
                timeCount = 0
                localHandler.removeCallbacks(endEventListPlay)
                localHandler.post(endEventListPlay)
                return
            }
        }
        if (mPlaybackState == STATUS_PLAYING) {
            enableRecord(false, false)
            mPlaybackState = STATUS_PAUSE
            pauseOrPlay(true)
            if(binding.isEventListMode){
                localHandler.removeCallbacks(endEventListPlay)
            }
        } else if (mPlaybackState == STATUS_PAUSE) {
            pauseOrPlay(false)
            if(binding.isEventListMode){
                localHandler.post(endEventListPlay)
            }
        }
    }

    /**
     * Resume clears the pause flag at once, while the pause flag is set only when the device
     * reports RECORD_PLAY_PAUSE.
     */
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
            val lastPlayback = mPlaybackBeanList[mPlaybackBeanList.size - 1]
            endTime = lastPlayback.endTime
            if (currentTime >= endTime) {
                setNoEventVideo(true)
            } else if (mPlaybackState == STATUS_PAUSE) {
                binding.ivPauseOrPlay.performClick()
                openSoundVolume()
            }
            return
        }

        val currentTime = binding.timeRuleViewPort.getCurrentTime().toLong()
        val eventVideoList = currentEventListByType()

        playNextVideoHelper.onEventChange(eventVideoList, currentTime)
        val lastEventTime = eventVideoList[eventVideoList.size - 1]
        if (currentTime >= lastEventTime.endTime) {
            setNoEventVideo(true)
            return
        }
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
     * Switches the mode to LIVING before playLive, so playLive starts a new live stream rather
     * than resuming playback; the speed display is also reset to x1.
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

    /**
     * Sets the mode and live status without touching the stream; isRunning only adds the loading
     * view.
     */
    private fun playbackEndToLiving(isRunning: Boolean) {
        mVideoType = PlayerStatus.VideoType.LIVING
        if (isRunning) {
            setupLoadingWidget()
        }

        this.mStatusManager.setupLivingStatus(true)
    }

    /**
     * Resets to live state and x1 labels, stops recording and sound, shows the no-event state and
     * reloads the day's recordings.
     */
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
        binding.multiMonitor.postDelayed({
            DeviceFunctionHelper.capture(binding.multiMonitor,mDevUID?:"")
        },1000)
    }

    /**
     * Copies the visible ruler's time onto the hidden one: landscape to portrait in fullscreen,
     * portrait to landscape otherwise.
     */
    private fun resetScalePanelOffset() {
        // 同步横竖屏时间轴的当前时间
        if (binding.fullScreen) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime())
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime())
        }
    }

    /**
     * Hops to the UI thread and skips the work if the activity is closing.
     */
    private fun resetPlayerBg(){
        runOnUiThread {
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

    /**
     * Called after every detection reply. It repaints the rulers for the current filter
     * (timeAxisFiltering returns early in list mode) and refills the list. In playback it also
     * pauses when the filter has nothing to play, or moves to the next event.
     */
    private fun selectedCurrentEventAndPlay() {
        if (curSelectedEventType == GetEventType.allEventsCode) {
            timeAxisFiltering()
            binding.ivScreen.setImageResource(R.drawable.ic_screen)
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
        } else {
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

    /**
     * Moves the rulers from the on-screen frame time while playback is running. gun2Time is in
     * milliseconds and mSearchDataZeroTime in seconds. For example, a zero time of 1,000,000 and a
     * gun2Time of 1,003,600,500 give (1,003,600,500 − 1,000,000,000) / 1000 = 3,600, with the 500
     * ms dropped.
     */
    fun setCursorTime(gun2Time: Long) {
        if (!supportTimeCursor) {
            return
        }
        if (PlayerStatus.VideoType.PLAYBACK == mVideoType && gun2Time > 0) {
            if (mPlaybackState != STATUS_PLAYING) {
                return
            }
            // Seconds elapsed since the start of the searched day
            val currentTime: Long = (gun2Time - mSearchDataZeroTime * 1000) / 1000
            if (curSelectedEventType == GetEventType.allEventsCode) {
                // Without a filter, any offset from 1 to 86,399 moves the rulers.
                if (currentTime in 1..(ONE_DAY_TIME - 1)) {
                    updateTimeRuleView(currentTime)
                }
            } else {
                // With a filter, the ruler moves only when the frame time is close to it (see
                // update). The first such frame is skipped once while isFirst is set, and the seek
                // helper is then told about the new time.
                val diff = abs(binding.timeRuleViewPort.currentTime - currentTime)
                LogUtil.d(TAG, "currentTime:$currentTime,mSearchDataZeroTime:$mSearchDataZeroTime,gun2Time:$gun2Time" + " ,diff:$diff")
                if (currentTime < ONE_DAY_TIME && currentTime > 0 && update(diff)) {
                    if (isFirst) {
                        isFirst = false
                        return
                    }
                    updateTimeRuleView(currentTime)
                    if (curSelectedEventType == GetEventType.allEventsCode) {
                        return
                    }
                    playNextVideoHelper.onTimeChange(currentEventListByType(), gun2Time, currentTime)
                }
            }
        }
    }

    /**
     * Closes the picker and moves its selection to mDate. The label shows "today" for today and
     * mDate without its first five characters for other days. Next is disabled only on today. The
     * list is emptied in list mode and any recording is stopped before the day reloads.
     */
    private fun setDayData() {
        if (datePickerBottomPopup.isShowing) {
            datePickerBottomPopup.dismiss()
        }
        datePickerBottomPopup.setSelectDay(mDate)
        val isToday: Boolean = DateUtil.isToday(mDate)
        if (isToday) {
            binding.datePickerTv.setText(R.string.str_today_event)
            binding.preDayIv.isEnabled = true
            binding.nextDayIv.isEnabled = false
        } else {
            binding.datePickerTv.text = mDate.substring(5)
            binding.preDayIv.isEnabled = true
            binding.nextDayIv.isEnabled = true
        }
        if (binding.isEventListMode) {
            ToastUtil.showToast(resources.getString(R.string.data_loading_please_wait), 3000)
            eventListMode.clearData()
            mAllEventList.clear()
            eventListMode.setEventListData(mAllEventList)
        }
        if (binding.recording) {
            stopListening()
            enableRecord(false, false)
        }
        clearTimeRuleColor()
        getEventListByTime(mDate)
    }

    /**
     * Each known event code gets its own colour list on both rulers. Codes not listed here are
     * stored in detectionData but not drawn.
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
     * 90 requests reverse landscape and 270 landscape; any other value keeps the orientation. Both
     * containers are set to the height QMUIDisplayHelper reports as screen width at the moment of
     * the call.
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

    /**
     * Keeps the status manager and the binding's liveEnable flag in step.
     */
    private fun setLiveStatus(setStatus: Boolean) {
        mStatusManager.setupLivingStatus(setStatus)
        binding.liveEnable = setStatus
        LogUtil.d(TAG, "setLiveStatus :$setStatus")
    }

    private fun setModeSwitchDrawable(isListMode: Boolean) {
        val resId = if (isListMode) R.mipmap.event_list else R.mipmap.btn_time_axis
        binding.tvModeSwitch.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * Ignored when the speed is unchanged. A waiting dialog covers the wait until the next
     * playback reply dismisses it. Returning to x1 stops sound first. An unsupported value is sent
     * as x1 but still stored in curMultiply.
     */
    private fun setMultiply(multiply: Int) {
        if (multiply == curMultiply) {
            return
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true)

        LogUtil.d(TAG, "multiply:$multiply")

        myDeviceInfo?.let {
            when (multiply) {
                1 -> {
                    stopListening()
                    liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
                }
                2 -> {
                    liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_2)
                }
                4 -> {
                    liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_4)
                }
                16 -> {
                    liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_16)
                }
                else -> {
                    liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
                }
            }
        }
        curMultiply = multiply
    }

    /**
     * 快进 慢放
     */
    private fun setMultiplySuccess(multiplyBackup: Int) {
        binding.tvMultiple.text = "x$multiplyBackup"
        binding.tvMultipleLand.text = "x$multiplyBackup"
        binding.tvMultipleLand1.text = "x$multiplyBackup"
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
            if (mPlaybackState == STATUS_PLAYING) {
                // 非有效时间段，暂停时间与播放时间
                binding.ivPauseOrPlay.performClick()
            }
        } else {
            binding.liveEnable = true
            binding.noVideoTime = false
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                playCurrentEventSelectedNext()
            }
        }
    }

    /**
     * Unlike setNoEventVideo, the true case pauses in playback whatever the state is, and the
     * false case does not look for the next event.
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
        if (devicePower in 3..14 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, resources.getString(com.belvirex.qiaoanzhilian.R.string.low_battery_level))
            lowerPowerDialog = true
        }
        if (devicePower < 3 && !lowerPowerDialog && chargeState != 1.0) {
            DialogHelper.showLowerPowerDialog(this, resources.getString(com.belvirex.qiaoanzhilian.R.string.depleted_battery))
            lowerPowerDialog = true
        }
        if (chargeState == 1.0) {
            binding.ivCapacityLand.setImageResource( com.belvirex.qiaoanzhilian.R.drawable.ic_power_play_charging)
        } else {
            binding.ivCapacityLand.setImageResource(powerPlayIcon)
        }
        binding.tvCapacityLand.text = "$devicePower%"
    }

 

    /**
     * Shared devices outside local mode stop here, after isSelfDevice is set. The setting icon
     * shows its "new" variant when the device has an update flag.
     */
    private fun setShareAccountUI() {
        binding.isSelfDevice = mDeviceInfo?.selfDevice() == true
        if (!isLocalMonitor && !binding.isSelfDevice) {
            return
        }
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) binding.isShareHasVoicePermissions = false
        binding.isLocal = !isLocalMonitor
        if (mDeviceInfo?.hasNew == true) {
            binding.ivDeviceSetting.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.show_device_setting_up)
        } else {
            binding.ivDeviceSetting.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.show_device_setting)
        }
    }

    /**
     * Runs on the UI thread; shows the timeout view and hides the control bar and replay button.
     */
    private fun setupIdleUI(isPlayFail: Boolean) {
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

    /**
     * Skipped for devices without cloud service support or 4G devices without data. The prompt
     * type is 3 for no card and 2 for other card states.
     */
    private fun showCloudPromotion() {
        if (CSDisplay.vasUnSupport(mDeviceInfo)) return

        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) return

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

    /**
     * Clears the preference flag before showing the dialog.
     */
    private fun showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        WhistlingNoiseDialog(this).show()
    }


    /**
     * Toggles the small window in both the binding and the monitor.
     */
    private fun smallWindowsClick(view: View) {
        binding.smallWindows = !binding.smallWindows
        binding.multiMonitor.showHideSmallWindow(binding.smallWindows)
    }
    /**
     * From state 0 this is a first start: state 3 and a start command, with the cover and privacy
     * screen shown when privacy hide is on. Otherwise it is a seek: state is set to playing at
     * once and the seek is sent. Loading is hidden and sound turned on one second later; these
     * delayed tasks are not cancelled, so quick seeks each run one.
     */
    internal fun startPlayback(timeMillis: Long, showLoading: Boolean = true) {
        startTimeMillis = timeMillis
        if (showLoading) {
            setupLoadingWidget()
        }
        binding.isPlaybackState=true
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
            mPlaybackState = STATUS_PLAYING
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

    /**
     * Disables live controls and stops recording and sound.
     */
    private fun stopAllEvent() {
        binding.liveEnable = false
        enableRecord(false, false)
        binding.recording = false
        stopListening() //停止监听
    }

    /**
     * Does nothing without device info, so the sound flag also stays as it was.
     */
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

        binding.timeRuleViewPort.clearTimePartLists()
        binding.timeRuleViewLand.clearTimePartLists()
        binding.timeRuleViewPort.clearAllDetectionEvent()
        binding.timeRuleViewLand.clearAllDetectionEvent()
        if (curSelectedEventType == GetEventType.allEventsCode) {
            //回放时间段
            if (mPlaybackBeanList.isNotEmpty()) {
                val timePartListByPlayBackVideo =
                    PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList)
                binding.timeRuleViewPort.setTimePartList(timePartListByPlayBackVideo)
                binding.timeRuleViewLand.setTimePartList(timePartListByPlayBackVideo)
            }
            //所有的事件时间段
            for ((eventType, alarmList) in detectionData) {
                PlayerUtil.sortAlarmRecordBeanList(alarmList)
                val timePartListRedByAlarmRecordList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmList)
                setEvent2TimeRule(eventType, timePartListRedByAlarmRecordList!!)
            }
        } else {
            //按照事件类型类型过滤
            val alarmRecordList = detectionData[curSelectedEventType]
            if (alarmRecordList == null || alarmRecordList.isEmpty()) return
            PlayerUtil.sortAlarmRecordBeanList(alarmRecordList)
            val timePartListRedByAlarmRecordList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(alarmRecordList)
            setEvent2TimeRule(curSelectedEventType, timePartListRedByAlarmRecordList!!)
        }
    }

    /**
     * The argument is a distance in seconds between ruler and frame time; the limit is under 5 s
     * at x1 and under 300 s at faster speeds.
     */
    private fun update(timePartListSize: Long): Boolean {
        return if (curMultiply == 1) timePartListSize < 5 else timePartListSize < 300
    }

    /**
     * Joins short gaps by extending the previous recording's end, changing the beans in place. For
     * example, 0–100 followed by 103–200 makes the first 0–103; a gap of 6 s or more stays. Both
     * rulers then move to the last recording's end and become draggable.
     */
    private fun updatePlaybackVideoUI() {
        val playbackVideoListSize = mPlaybackBeanList.size
        //与前一段间隔1~5秒的片段，将前一段的结束时间延长到本段开始
        for (i in 0 until playbackVideoListSize) {
            if (i != 0) {
                val interval = mPlaybackBeanList[i].startTime - mPlaybackBeanList[i - 1].endTime
                if (interval in 1L..5L) {
                    mPlaybackBeanList[i - 1].endTime += interval
                }
            }
        }
        val playbackDuration = if (playbackVideoListSize > 0) {
            mPlaybackBeanList[playbackVideoListSize - 1].endTime
        } else 0L

        val timePartListByPlayBackVideo = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList)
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


    /**
     * Motion alarm recordings for devices without algorithm support; currentEventList uses them as
     * "all" during playback.
     */
    val mAlarmRecordBeanList: MutableList<AlarmRecordTimeBean> by mAlarmRecordBeanListDelegate

    /**
     * Rotation is allowed only while live controls are enabled.
     */
    override fun isCanScreenChanged(): Boolean =
        binding.liveEnable

    /**
     * In fullscreen, Back returns to portrait instead of leaving the screen.
     */
    override fun onBackPressedSupport() {
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
        } else {
            LogUtil.d("SdCardActivity", "系统返回--按系统返回键")
            super.onBackPressedSupport()
        }
    }

    /**
     * Only request code 2 is handled: RESULT_OK with data refreshes the device, and
     * RESULT_CANCELED closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val newDeviceInfo = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                    mDevUID = data.getStringExtra("dev_uid")
                    onActivityResultUpdateDeviceInfo(newDeviceInfo, mDevUID)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }
    }

    /**
     * Reads the resulting orientation from resources. Landscape turns on fullscreen and the small
     * window and resets zoom and scroll; portrait turns fullscreen off. Open popups are closed in
     * every case.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val configuration = resources.configuration
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.timeRuleViewLand.setLandscape(true)
                binding.fullScreen = true
                binding.nestScrollView.scrollTo(0, 0)
                binding.smallWindows = true
                binding.multiMonitor.setFullScreen(true)
                binding.multiMonitor.resetZoom()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.timeRuleViewLand.setLandscape(false)
                binding.fullScreen = false
                binding.nestScrollView.setScrollable(true)
                binding.nestScrollView.setScrollX(0)
            }
            else -> {
            }
        }
        changeWindowClosePopupWindow()
    }

    /**
     * Moves both rulers and both time labels to one seconds-of-day offset.
     */
    internal fun updateTimeRuleView(time: Long) {
        binding.tvScanTime.text = TimeUtil.formatTimeHHmmss(time)
        binding.tvScanTimeLand.text = binding.tvScanTime.text.toString()
        binding.timeRuleViewPort.setCurrentTime(time)
        binding.timeRuleViewLand.setCurrentTime(time)
    }

    /**
     * 判断value的第bit位（从0开始）是否为1
     */
    fun decimalConversion(value: Int, bit: Int): Boolean {
        val mask = Math.pow(2.0, bit.toDouble()).toInt()
        return (value and mask) == mask
    }

    /**
     * doFinish runs before the base class finishes, so recording stops and the camera is detached
     * first.
     */
    override fun finish() {
        doFinish()
        super.finish()
    }

    /**
     * Order matters. parseIntent sets the device that later steps read. initData sets
     * supportTimeCursor before initCamera uses it. initEventTypeList fills ringTypeList before any
     * recording reply loops over it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_camera_sd_playback
        ) as ActivityCameraSdPlaybackBinding
        //解析启动参数
        parseIntent()
        //初始化View
        initView()
        //保持屏幕常亮
        keepScreenOn()
        initData()
        initEventTypeList()
        initUIState()
        initEvent()
        initTime()
        initCamera()
        initEventListWidget()
    }

    /**
     * Codes 1, 2, 3 and 6 each set a label; any other code is stored in curQuality without
     * changing the label.
     */
    private fun updateQualityUi(quality: Int) {
        curQuality = quality
        if (quality == 1) {
            binding.tvQuality.setText(R.string.hd)
        } else if (quality == 2) {
            binding.tvQuality.setText(R.string.sd)
        } else if (quality == 3) {
            binding.tvQuality.setText(R.string.super_clear)
        } else if (quality == 6) {
            binding.tvQuality.setText(R.string.automatic)
        }
    }

    /**
     * Ignored for repeated taps, without storage permission, or while paused. A running recording
     * is stopped. Otherwise, in list mode more than 4 s must remain (for example, duration 30 with
     * timeCount 27 leaves 3, which is refused). PlayerUtil must also report more than 300
     * available. Sound is turned on first unless playback is fast.
     */
    private fun videoClick(view: View) {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up), 0
            )
        ) {
            return
        }
        if (mPlaybackState == STATUS_PAUSE/**暂停**/) {
            ToastUtil.showToast(resources.getString(R.string.playback_pause))
            return
        }
        //判断是否当前的状态是录制中
        if (binding.recording) {
            //录制停止和录制文件保存
            enableRecord(false, true)
        } else {
            //判断事件列表不能少于4秒
            if (binding.isEventListMode) {
                val i = mDuration.toInt() - timeCount
                LogUtil.d("SdCardActivity", "录制时间过短:$i")
                if (i <= 4) {
                    ToastUtil.showToast(
                        resources.getString(R.string.recording_time_is_too_short)
                    )
                    return
                }
            }
            //判断内存空间是否足够
            if (PlayerUtil.getAvailableSize() > 300L) {
                if (!binding.isOpenSound && !isPlayBackFast) {
                    changeSoundVolume(false)
                }
                //录制开启和更新文件保存状态
                enableRecord(true, true)
            } else {
                ToastUtil.showToast(
                    getText(R.string.recording_tips_size).toString()
                )
            }
        }
    }

    /**
     * Takes updates only for this screen's device id and refreshes both device objects and the
     * titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyDevice(data: NewDeviceInfo) {
        if (!TextUtils.equals(mDeviceInfo?.deviceid, data.deviceid)) {
            return
        }
        mDeviceInfo = data
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(data)
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID)
    }

    /**
     * Updates the battery only for a successful reply from this screen's device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: DevicePowerResponseEvent?) {
        if (event == null)
            return
        if (event.status == 0 && TextUtils.equals(event.from_id, mDevUID)) {
            setPowerUI(event.chargingStatus.toDouble(), event.capacity)
        }
    }

    /**
     * Starts device audio only when sound is off and device info exists.
     */
    fun openSoundVolume() {
        if (!binding.isOpenSound) {
            val deviceInfo = myDeviceInfo
            if (deviceInfo != null) {
                liveService.voiceMonitor(deviceInfo)
                binding.isOpenSound = true
            }
        }
    }

    /**
     * Opens the landscape or the portrait speed picker with the current speed selected; repeated
     * taps are ignored.
     */
    fun selectMultiply(view: View) {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        if (binding.fullScreen) {
            //全屏打开
            selectMultiplyLandPopup.showAndSelect(curMultiply, window.decorView)
        } else {
            //竖屏打开
            selectMultiplyPopup.showAndSelect(curMultiply)
        }
    }

    /**
     * Does nothing when there is no device info.
     */
    fun setPreviewDefinition(state: Int) {
        if (myDeviceInfo != null) {
            val videoDefinitionEnum: MYVideoDefinitionEnum
            if (state == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code) {
                videoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
            } else if (state == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code) {
                videoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
            } else if (state == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code) {
                videoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
            } else {
                videoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
            }
            // The label and curQuality follow the requested state only when the device reports
            // success. Any code not matched above is sent as HIGH.
            liveService.setVideoDefinition(myDeviceInfo!!, videoDefinitionEnum, object : MYSetVideoDefinitionListener {
                override fun onResult(result: Boolean) {
                    if (result) updateQualityUi(state)
                }
            })
        }
    }

    /**
     * true forces the controls to show, while false toggles them. On one- and two-lens devices,
     * shown controls hide themselves after 10 s through a single reposted runnable.
     */
    fun showMediaController(isShowMediaController: Boolean) {
        if (isShowMediaController) {
            binding.showMediaController = true
        } else {
            binding.showMediaController = !binding.showMediaController
        }

        if (isTwoOrOneMonitor(myDeviceInfo)) {
            localHandler.removeCallbacks(hideMedialControllerRunnable)
            if (binding.showMediaController) {
                localHandler.postDelayed(
                    hideMedialControllerRunnable,
                    (10 * 1000).toLong()
                )
            }
        }
        binding.multiMonitor.showMonitorNames(binding.showMediaController)
    }

    /**
     * Acts only when screen changes are allowed. An isLandscape value of true returns to portrait;
     * false enters fullscreen with screenType as the orientation code read by setFullScreen(Int).
     */
    override fun screenChange(isLandscape: Boolean, screenType: Int) {
        LogUtil.i("SdCardActivity", "横竖屏变化：$isLandscape")
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (isLandscape) {
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                cancelFullScreen()
                cancelFullScreen(this)
            } else {
                setFullScreen(screenType)
            }
        }
    }

    /**
     * Ignored unless this screen is on top. Reconnecting reattaches the camera; a drop shows the
     * idle view, pauses playback and shows the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        if (!AppUtil.isTopActivity(this)) {
            return
        }
        if (event.isConnected) { //断开网络后重新连接
            netWorkIsTure = true
            attachCamera(myDeviceInfo)
        } else { //网络断开
            netWorkIsTure = false
            setupIdleUI(true)
            setLiveStatus(false)
            internalPause()
            resetPlayerBg()
        }
    }

    /**
     * Reattaches the camera only when the screen is not in the no-video state.
     */
    override fun onStart() {
        super.onStart()
        if (!binding.noVideoTime) { //有视频记录再连接视频
            reconnectFlag = true
            attachCamera(myDeviceInfo)
        }
    }

    /**
     * When the app is still in the foreground and this screen is not finishing, it pauses playback
     * or live play. The camera is detached in every case, and a running recording is stopped.
     */
    override fun onStop() {
        super.onStop()
        if (BelvirexApplication.appInForeground && !isFinishing) {
            if (mVideoType === PlayerStatus.VideoType.PLAYBACK) {
                pauseOrPlay(true)
            } else {
                liveService.pausePlay()
            }
        }
        detachCamera()
        if (binding.recording) {
            enableRecord(false, true)
        }
    }

    /**
     * Toggles fullscreen; entering it always uses 270, the landscape orientation.
     */
    private fun setFullScreen(view: View) {
        if (binding.fullScreen) { //切换到竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
        } else { //切换到横屏
            setFullScreen(270)
        }
    }

    /**
     * Handled only while this screen is on top, for devices with an authKey (the low-power branch
     * of initData), and for this device's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: StatusManagerEvent?) {
        if (event == null) return
        if (!JActivityManager.isTopActivity(this))
            return
        if (TextUtils.isEmpty(authKey))
            return
        if (event.status == 0 && TextUtils.equals(
                event.from_id,
                mDevUID
            )
        ) {
            val device_status = event.device_status
            LogUtil.i("SdCardActivity", "订阅回调：mqtt $device_status")
            when (device_status) {
                // 0: device asleep
                0 -> {
                    // Sleep is ignored while in playback.
                    if (binding.isPlaybackState) {
                        return;
                    }
                    binding.statusView.showLoading(false);
                    setLiveStatus(false)
                    enableRecord(false, false)
                    binding.setIsSleep(true)
                    binding.statusView.showSleep(true);
                }

                // 1: device online
                1 -> {
                    // Coming online restarts live view only if it is not already live.
                    if (!mStatusManager.livingStatus) {
                        livePlayClick()
                    }
                }

                // any other status: device offline
                else -> {
                    binding.linController.visibility = View.GONE
                    binding.ivReplay.visibility = View.GONE
                    binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo));
                    setLiveStatus(false)
                    enableRecord(false, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: SdCapacityResponseEvent) {

        // Any total capacity above 0 counts as a normal card; 0 or less shows the no-card banner
        // and hides loading.
        mSdCameraStatus =
            if (event.sdcard_total > 0)
                SDCardStatusEnum.STATUS_NORMAL
            else
                SDCardStatusEnum.STATUS_EXCEPTION

        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI()

        } else {
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * Text label for each event code, naming its colour. Codes 2, 15 and 16, which
     * setEvent2TimeRule draws, and all unknown codes give an empty string.
     */
    private fun getEventTypeNameByCode(eventCode: Int): String {
        when (eventCode) {
            1 -> return "人形侦事件-橙色"
            4 -> return "哭声事件-粉色"
            6 -> return "移动事件-红色"
            8 -> return "声音事件-绿色"
            14 -> return "宠物事件-紫色"
            17 -> return "烟火检测-深红色"
            else -> return ""
        }
    }

    override fun useEvenusetBus(): Boolean {
        return true
    }
}
