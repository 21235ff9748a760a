package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.basic.broadcast.NetworkChangeEvent
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.AppUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.BelvirexApplication
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    private lateinit var binding: ActivityCameraSdPlaybackBinding
    private var isPlayBackFast = false
    private var mDevUID: String? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var mDuration: Long = 0
    private var mPlaybackState = 0
    private var myDeviceInfo: MYDeviceInfo? = null
    private var timeCount = 0
    private var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    private var curQuality = 3
    private var curMultiply = 0
    private var reconnectFlag = false
    var runnable: Runnable = Runnable { }
    var netWorkIsTure = false

    val mAlarmRecordBeanList: MutableList<AlarmRecordTimeBean> by lazy {
        ArrayList<AlarmRecordTimeBean>()
    }

    override val isCanScreenChanged: Boolean
        get() = binding.liveEnable

    override fun onBackPressedSupport() {
        // In full screen, back returns to portrait instead of leaving the screen.
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
        } else {
            LogUtil.d("SdCardActivity", "系统返回--按系统返回键")
            super.onBackPressedSupport()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 2 is handled. RESULT_OK with null data does nothing, cancel closes this
        // screen, and other result codes are ignored.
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val configuration = resources.configuration
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.timeRuleViewLand.setLandscape(true)
                binding.fullScreen = true
                // The scroll view is reset to the top so the player fills the landscape screen.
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
        // Popups are closed on every orientation change, since they were laid out for the previous
        // one.
        changeWindowClosePopupWindow()
    }

    internal fun updateTimeRuleView(time: Long) {
        val mScanTime = TimeUtil.formatTimeHHmmss(time)
        binding.tvScanTime.text = mScanTime
        binding.tvScanTimeLand.text = binding.tvScanTime.text.toString()
        binding.timeRuleViewPort.setCurrentTime(time)
        binding.timeRuleViewLand.setCurrentTime(time)
    }

    /**
     * 判断value的第bit位（从0开始）是否为1
     */
    fun decimalConversion(value: Int, bit: Int): Boolean {
        // The mask is 2 to the power of bit, so value 5 (binary 101) gives true for bit 2 (mask 4)
        // and false for bit 1 (mask 2). Only bits 0 to 30 produce a single-bit mask.
        val mask = Math.pow(2.0, bit.toDouble()).toInt()
        return (value and mask) == mask
    }

    override fun finish() {
        // doFinish runs before super.finish, so cleanup happens on every finish path, including
        // back and a cancelled result.
        doFinish()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before the init steps below and before isCanScreenChanged is
        // read.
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
     * Only 1, 2, 3 and 6 change the label. Other values still update curQuality but leave the old
     * text.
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
        // Recording cannot start or stop while playback is paused (state 2). The user only gets a
        // toast.
        if (mPlaybackState == 2/**暂停**/) {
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
                // This is the event's remaining length, truncated to Int. For example, duration 10
                // and timeCount 7 leave 3, which is refused because anything up to 4 is too short
                // to record.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyDevice(data: NewDeviceInfo) {
        // Updates for other devices are dropped. If both ids are null, TextUtils.equals treats
        // them as equal and the update is applied.
        if (!TextUtils.equals(mDeviceInfo?.deviceid, data.deviceid)) {
            return
        }
        mDeviceInfo = data
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(data)
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: DevicePowerResponseEvent?) {
        if (event == null)
            return
        // Only successful replies (status 0) from this device's uid update the battery UI.
        if (event.status == 0 && TextUtils.equals(event.from_id, mDevUID)) {
            setPowerUI(event.chargingStatus, event.capacity)
        }
    }

    fun openSoundVolume() {
        if (!binding.isOpenSound) {
            val deviceInfo = myDeviceInfo
            if (deviceInfo != null) {
                // The flag is set only after voiceMonitor is called with a known device, so
                // nothing happens before device info arrives.
                getLiveService().voiceMonitor(deviceInfo)
                binding.isOpenSound = true
            }
        }
    }

    fun selectMultiply(view: View) {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        if (binding.fullScreen) {
            //全屏打开
            getSelectMultiplyLandPopup().showAndSelect(curMultiply, window.decorView)
        } else {
            //竖屏打开
            getSelectMultiplyPopup().showAndSelect(curMultiply)
        }
    }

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
            // The label and curQuality follow the requested state whether the device reports
            // success or not. Any code not matched above is sent as HIGH.
            getLiveService().setVideoDefinition(myDeviceInfo!!, videoDefinitionEnum, object : MYSetVideoDefinitionListener {
                override fun onResult(result: Boolean) {
                    updateQualityUi(state)
                }
            })
        }
    }

    fun showMediaController(isShowMediaController: Boolean) {
        if (isShowMediaController) {
            binding.showMediaController = true
        } else {
            // True always shows the controls, and false toggles them.
            binding.showMediaController = !binding.showMediaController
        }

        if (isTwoOrOneMonitor(myDeviceInfo)) {
            // The old hide callback is removed first so repeated taps restart the 10-second timer
            // instead of stacking hides. Auto-hide applies only when isTwoOrOneMonitor holds.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        // Only the top activity reacts, so a covered instance does not reconnect or reset its
        // player.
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

    override fun onStart() {
        super.onStart()
        // Reconnect only when there is recorded video. reconnectFlag is set before attachCamera.
        if (!binding.noVideoTime) { //有视频记录再连接视频
            reconnectFlag = true
            attachCamera(myDeviceInfo)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pause only when the app is still in foreground and this screen is not finishing, such as
        // when another activity covers it. The camera is always detached, and any recording is
        // stopped and saved.
        if (BelvirexApplication.appInForeground && !isFinishing) {
            if (mVideoType === PlayerStatus.VideoType.PLAYBACK) {
                pauseOrPlay(true)
            } else {
                getLiveService().pausePlay()
            }
        }
        detachCamera()
        if (binding.recording) {
            enableRecord(false, true)
        }
    }
}
