package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.basic.broadcast.NetworkChangeEvent
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.raldatro.lib_common_data.bean.PresetPositionBean
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var binding: ActivityCameraLivePlayerBinding
    private var bannerData: QueryUserBannerResponse.Data? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    private var mDeviceInfo: NewDeviceInfo? = null

    private var reconnectFlag = true

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Context,
                  deviceUid: String,
                  isLocalMode: Boolean = false,
                  isBind: Boolean = false,
                  isTouchInCall: Boolean = false,
                  ptzCalibrate: Boolean = false) {

            val intent = Intent(context, CameraLivePlayerActivity::class.java).apply {
                putExtra("deviceUid", deviceUid)
                putExtra("isLocalMode", isLocalMode)
                putExtra("isBind", isBind)
                putExtra("isTouchInCall", isTouchInCall)
                putExtra("ptz_calibrate", ptzCalibrate)
            }

            context.startActivity(intent)
        }

    }

    /**
     * Built on first use only, and never needed across threads, so no locking. It requires
     * mDeviceInfo to be set with a non-null productId and deviceSoftVersion, or the !! throws.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy(LazyThreadSafetyMode.NONE) {
        PresetFunction(
            this,
            binding.ivPreset,
            binding.presetRecyclerView,
            mDeviceInfo?.productId!!,
            mDeviceInfo?.deviceSoftVersion!!
        )
    }

    private var tempQuality = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code

    private var loadTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field initializer runs at construction, so the time is taken again here.
        loadTime = System.currentTimeMillis()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_live_player)
        initIntent(intent)
        initView()
        initListener()
        initData()
        initCamera(myDeviceInfo)
        lifecycle.addObserver(mPtzCalibrateHelper)
    }

    private var isOnTouchCall: Boolean = false
    private var newIntent: Intent? = null


    override fun onDestroy() {
        super.onDestroy()
        detachCamera()
        // When a switch event has already released playback, changeDeviceClick is true and the
        // second release is skipped.
        if (!changeDeviceClick) {
            getLiveService().releasePlay()
        }
        if (mDeviceInfo != null) {
            // Checking isInitialized keeps teardown from building a PresetFunction just to
            // unregister it, which would also hit the !! on mDeviceInfo.
            if (presentFunctionLazy.isInitialized()) {
                EventBus.getDefault().unregister(getPresentFunction())
            }
        }
    }

    override fun onGetBannerContentFail() {
        binding.showBanner = false
    }

    override fun onGetBannerContentSuccess(data: QueryUserBannerResponse.Data?, position: Int) {
        // The banner result can arrive after the activity is finishing, when the binding must not
        // be touched.
        if (isFinishing || isDestroyed) {
            return
        }
        data?.apply {
            binding.showBanner = true
            this@CameraLivePlayerActivity.bannerData = this
            cloudState(cloudUserBanner)
            showAiBanner(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        LogUtil.i("RtcLivePlayer", "网络是否连上11，hasNetWork = ${event.isConnected}")
        // Only the activity on top reacts, so a live view in the back stack never reconnects or
        // goes offline.
        if (!JActivityManager.isTopActivity(this)) {
            return
        }
        if (event.isConnected) {
            attachCamera(myDeviceInfo)
        } else {
            setOffLine()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only isOnTouchCall is read here. The rest of the new intent is kept in newIntent.
        newIntent = intent
        isOnTouchCall = intent?.getBooleanExtra("isOnTouchCall", false) ?: false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedSwitch(event: RtcTUTKSwitchResponseEvent) {
        // The flag is set before releasing so that onDestroy does not release playback again.
        if (DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo)) {
            stopAllEvent()
            detachCamera()
            changeDeviceClick = true
            getLiveService().releasePlay()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(response: GetPresetPositionResponseEvent?) {
        LogUtil.i("RtcLivePlayer", "获取预置位")
        if (response != null) {
            // Status 0 means success. The list is cleared first, so each response replaces the
            // presets rather than adding to them.
            if (response.status == 0) {
                val presetPositionBeanList = response.ptz_coordinate
                getPresentFunction().presetPositionList.clear()
                for (bean in presetPositionBeanList) {
                    // Each snapshot path comes from the device uid and the coordinate id as a
                    // string.
                    val bean = PresetPositionBean(
                        bean.coordinateID, bean.name,
                        PathConfig.getPresetSnapshotPath(
                            mDeviceInfo?.uId,
                            "" + bean.coordinateID
                        )
                    )
                    getPresentFunction().presetPositionList.add(bean)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkIfShowSmallPtz()
    }

    override fun onStart() {
        super.onStart()
        reconnectFlag = true
        // The texture view is only rebuilt after coming back from playback. The flag is then
        // cleared so a normal restart does not rebuild it.
        if (is2Playback) {
            initTextureView()
        }
        is2Playback = false
        attachCamera(myDeviceInfo)
    }


    private var is2Playback = false
    override fun onStop() {
        super.onStop()
        detachCamera()
        // When the next screen is SD-card playback, the live service is left unpaused and onStart
        // rebuilds the texture view on return.
        if (JActivityManager.getTopActivity() is CameraSdCardPlaybackActivity) {
            is2Playback = true
            return
        }
        is2Playback = false
        getLiveService().pausePlay()
    }

    fun quitFullScreenOnFourCameraView() {
        binding.fourPictureView.destroyFourCamera()
        binding.fourSelected = false
        // Orientation is released before leaving full screen so the activity can rotate back.
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            cancelFullScreenPre()
        }
        exitFourCamera()

        if (spinnerPopWindow.isShowing) {
            binding.tvTitle.tag = true
            changeTitleBar(true)
            spinnerPopWindow.dismiss()
        }

        dismissPreset()
    }

    override fun screenChange(isFullScreen: Boolean, requestOrientation: Int) {
        super.screenChange(isFullScreen, requestOrientation)
        if (isFullScreen) {
            binding.fourSelected = false
            binding.fourPictureView.destroyFourCamera()
            cancelFullScreenPre()

        } else {
            setFullScreen(requestOrientation)
        }
    }


    fun setPreviewDefinition(quality: Int) {
        myDeviceInfo?.let {
            // Any code that is not low, super or auto falls back to high.
            val definition = when {
                quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code ->
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
                quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code ->
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
                quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code ->
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
                else ->
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
            }

            getLiveService().setVideoDefinition(
                it, definition,
                object : MYSetVideoDefinitionListener {
                    // The UI is set to tempQuality whatever the result is.
                    override fun onResult(result: Boolean) {
                        updateQualityUi(tempQuality)
                    }
                }
            )
        }
    }

    /**
     * Video recording button
     */
    fun videoClick(view: View?) {
        // The tap is dropped when interruptOverClick() rejects it.
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        // With live view disabled, recording is still allowed while the four-picture view is
        // selected.
        if (!binding.liveEnable) {
            if (!binding.fourSelected) {
                return
            }
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                0)
        ) {
            return
        }

        if (binding.recording) {
            // Close video recording
            enableRecording(false, true)

        } else {
            // Create a video file
            if(PlayerUtil.getAvailableSize() > 300) {
                enableRecording(true, true)
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString())
            }
        }
    }

    private var speeking: Boolean = false

    /**
     * 双向语音
     */
    fun voiceIntercom(showTip: Boolean) {
        // While the privacy cover state is 1, intercom is refused in both directions.
        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(
                resources.getString(R.string.privacy_masking_open_function_no_use)
            )
            return
        }
        if (!binding.liveEnable) {
            if (!binding.fourSelected) {
                return
            }
        }
        if (speeking) {
            myDeviceInfo?.apply {
                getLiveService().stopIntercom(this)
            }
            if (showTip) {
                ToastUtil.showToast(getString(R.string.stopping))
            }
            stopListening()
            stopSpeaking()
        } else {
            // The whistling-noise dialog is shown first while its preference is unset, but not for
            // touch calls or silent calls. Intercom does not start on this pass.
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
                && !isOnTouchCall
                && showTip) {
                showWhistlingNoiseDialog()
                return
            }
            if (hasRecordAudioPermission(
                    getString(R.string.audio_permission_hint),
                    getString(R.string.audio_permission_title),
                    getString(R.string.audio_permission_content))
            ) {
                if (showTip) {
                    ToastUtil.showToast(getString(R.string.opennig))
                }
                startSpeaking()
            } else {
                // If the audio permission is refused on a touch call, the flag is cleared so this
                // path runs once, and the intercom UI is rebuilt for simplex or duplex.
                if (isOnTouchCall) {
                    isOnTouchCall = false
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo) == true
                    initIntercomUI()
                }
            }
        }
    }

    private var changeDeviceClick = false
    private var isTalkSimplex = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(statusManagerEvent: StatusManagerEvent?) {
        if (!JActivityManager.isTopActivity(this)) {
            return
        }
        if (statusManagerEvent != null) {
            if (statusManagerEvent.status == 0) {
                // Status events from other devices are ignored.
                if (statusManagerEvent.from_id != mDeviceInfo?.deviceid) {
                    return
                }
                val deviceStatus = statusManagerEvent.device_status
                LogUtil.i("RtcLivePlayer", "订阅回调：mqtt $deviceStatus")
                // 0 means sleep. 1 starts play only if live view is not already enabled. Any other
                // value tears down the stream and shows offline.
                when (deviceStatus) {
                    0 -> {
                        setSleep()
                    }
                    1 -> {
                        if (!binding.liveEnable) {
                            LogUtil.i("RtcLivePlayer", "!binding.getIsSleep():${!binding.isSleep}")
                            livePlayClick()
                        }
                    }
                    else -> {
                        stopAllEvent()
                        detachCamera()
                        binding.statusView.offline(
                            true,
                            getOfficeLineTime(this, mDeviceInfo)
                        )
                    }
                }
            }
        }
    }

    private fun setFakePTZControl(i: Int) {}

    override fun useEvenusetBus(): Boolean {
        return true
    }
}
