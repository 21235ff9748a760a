package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.VoiceTouchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import java.util.concurrent.ScheduledExecutorService

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    companion object {
        private const val BANNER_TYPE = 1
        private const val TAG = "RtcLivePlayer"
    }

    private var myDeviceInfo: MYDeviceInfo? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private var newIntent: Intent? = null
    private var recordFullScreen = 0
    private var isOnTouchCall = false
    private var isTalkSimplex = false
    private var isBind = false
    private var times = 0
    var switchDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>? = null
    private var authKey: String? = null
    private var capacity: String? = null
    var tempQuality = 0
    var gun2Time = 0L
    var gun2TimeStr = ""
    private val queue = PopWinQueue()
    private var showLowerPowerDialog = false
    private var needCaptureCount = 0
    private var captureCount = 0
    private var retryCount = 0
    /**
     * Built on first access, not when the activity is constructed.
     */
    private val liveService by lazy {
        liveService2()
    }
    private var aiVolume: Int = 0
    private var aoVolume: Int = 0
    private var sharedDeviceCanPlaybackVideo = false
    private var sharedDeviceCanCloudControl = false
    private var sharedDeviceCanVoiceIntercom = false
    private var bannerData: QueryUserBannerResponse.Data? = null

    private var timer: CountDownTimer? = null
    private var loadTime: Long = 0
    private var changeDeviceClick = false

    /**
     * Scoped to this activity by viewModels(), so the same CloudViewModel survives configuration
     * changes.
     */
    private val cloudViewModel: CloudViewModel by viewModels()
    private var mLinkageViewIsBottom = false

    private var mLinkageViewIsOnTouch = false

    private var is2Playback: Boolean = false
    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCameraLivePlayerBinding
    private var reconnectFlag = true
    /**
     * Created on first access; banner updates from the presenter go straight to initBanner, which
     * receives the list as given, null included.
     */
    private val bannerPresenter by lazy {
        BannerPresenter(object :
            BannerView {
            override fun updateBanner(bannerList: List<QueryUserBannerResponse.Data>?) {
                initBanner(bannerList)

            }

        })
    }
    private val ptzHelper by lazy { PtzHelper() }

    private val gun2TimeHelper by lazy { Gun2TimeHelper(this) }
    private val medialControllerHelper by lazy { MedialControllerHelper(this) }
    private val steerWheelPop by lazy { SteerWheelPopupWindow(this) }
    private val mPtzCalibrateHelper by lazy { PtzCalibrateHelper(this) }
    private val cameraAdapter by lazy { BaseBindingAdapter<SearchDeviceResponse.DataBean.RowsBean>() }
    private val idlePackageBind by lazy { false }
    private val spinnerPopWindow by lazy { SpinnerPopWindow(this) }
    private val queryFlowPkgRunnable by lazy { Runnable { } }
    private val expiredCloudStorageDialog by lazy { Dialog(this) }
    private val queryAliCardInfoPresenter by lazy { QueryAliCardInfoPresenter() }
    private val queryFlowPkgPresenter by lazy { QueryFlowPkgPresenter() }
    /**
     * Holding the Lazy itself, not a delegated property, lets isInitialized() be checked so a
     * PresetFunction is never built just to test it.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy { PresetFunction() }
    private val hideControllerRunnable by lazy { Runnable { } }
    private val replayRunnable by lazy { Runnable { } }
    /**
     * Stays null until an executor is assigned, so callers must null-check it.
     */
    private var scheduledExecutor: ScheduledExecutorService? = null
    /**
     * AndroidX requires result launchers to be registered before the activity reaches STARTED, so
     * this stays a field initializer rather than being created later in a click handler.
     */
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val voiceTouchHelper: VoiceTouchHelper = VoiceTouchHelper()

    private var curQuality = 0
    private var speeking: Boolean = false

    private var mPopupWindowHelper: PopupwindowHelper? = null
}
