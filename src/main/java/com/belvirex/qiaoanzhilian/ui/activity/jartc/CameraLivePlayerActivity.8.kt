package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.VoiceTouchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * Live view screen for one device. It holds the volume levels and the linkage view's touch state
 * that the listeners below read and write.
 */
class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
    private lateinit var binding: ActivityCameraLivePlayerBinding

    var mDeviceInfo: NewDeviceInfo? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    private var aiVolume = 0
    private var aoVolume = 0

    private var mLinkageViewIsOnTouch = false
    private var mLinkageViewIsBottom = false


    private val voiceTouchHelper: VoiceTouchHelper

    /**
     * Wires every control on the live screen to its handler. The four-picture view is initialised
     * before the linkage view listeners are set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.ivBack.setOnClickListener { setLandScreenDisable() }
        // Intercepts clicks on the title bar
        binding.viewTitle.setOnClickListener { }
        binding.tvTitle.setOnClickListener { finish() }
        binding.ivCloseFullScreen.setOnClickListener { changeFullScreen(it) }
        binding.ivSound1.setOnClickListener { openSound(it) }
        binding.linSound.setOnClickListener { openSound(it) }
        binding.tvVolume.setOnClickListener { onVolumeClick(it) }
        binding.linVolume.setOnClickListener { onVolumeClick(it) }
        binding.imgCloseVolume.setOnClickListener { changeVolume(false) }
        //监听 SeekBar值变化
        binding.sbRadio.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                //如果需要，这里可设置 SeekBar 值变化滚动距离动态变更 TextView
                LogUtil.d("RtcLivePlayer", "seekParams:${seekParams.progress}")
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtil.d("RtcLivePlayer", "onStartTrackingTouch:${seekBar.progress}")
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                //手指放开 SeekBar 时发生
                LogUtil.d("RtcLivePlayer", "onStopTrackingTouch:${seekBar.progress}")
                LogUtil.d("RtcLivePlayer", "aoVolume:${aoVolume}")
                // The microphone bar (sbRadio) stores its value in aiVolume; setVolume sends both
                // values, so the speaker level keeps whatever it last had.
                aiVolume = seekBar.progress
                setVolume()
                binding.tvRadioValue.text = "${seekBar.progress}%"
            }
        })
        binding.sbSpeaker.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                //如果需要，这里可设置 SeekBar 值变化滚动距离动态变更 TextView
                LogUtil.d("RtcLivePlayer", "seekParams:${seekParams.progress}")
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtil.d("RtcLivePlayer", "onStartTrackingTouch:${seekBar.progress}")
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                //手指放开 SeekBar 时发生
                LogUtil.d("RtcLivePlayer", "onStopTrackingTouch:${seekBar.progress}")
                LogUtil.d("RtcLivePlayer", "aiVolume:${aiVolume}")
                // The speaker bar (sbSpeaker) stores its value in aoVolume; aiVolume is sent
                // unchanged alongside it.
                aoVolume = seekBar.progress
                setVolume()
                binding.tvSpeakerValue.text = "${seekBar.progress}%"
            }
        })
        binding.ivDeviceShare.setOnClickListener { goToDeviceShare() }
        binding.ivDeviceSetting.setOnClickListener { goToSetting() }
        // 全屏
        binding.ivFullScreen.setOnClickListener { changeFullScreen(it) }
        // 底部全屏
        binding.linFullScreen.setOnClickListener { changeFullScreen(it) }

        // PTZ监听
        getPtzHelper().initView(binding.steeringWheelView,
            binding.steeringWheelViewLand,
            binding.steeringWheelView2,
            object : PtzHelper.TouchWheelListener {
                override fun onTouchUpWheel() {
                    // While four-picture mode is on, wheel gestures steer the four-picture view
                    // rather than the main stream.
                    if (!binding.fourSelected) {
                        stopPtz()
                    } else {
                        binding.fourPictureView.stopPtz(helper = getPtzHelper())
                    }
                }

                override fun onTouchWheel(direction: MYPtzControlEnum) {
                    if (!binding.fourSelected) {
                        updatePtz(direction)
                    } else {
                        binding.fourPictureView.onTouchWheel(helper = getPtzHelper(), direction = direction)
                    }
                }
            })
        // 视频状态监听
        binding.statusView.apply {
            // 重新播放
            setOnTimeoutClick {
                // A retry is refused only when the network is down and the connection is not
                // local; a local connection retries without a network.
                if (!NetworkUtil.isAvailable() && !binding.isLocal) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                    return@setOnTimeoutClick
                }
                // The retry re-attaches with the current myDeviceInfo, which may still be null.
                attachCamera(myDeviceInfo)
            }
            setOnOffLineHelp {
                DialogHelper.showOfflineHelpDialog(this@CameraLivePlayerActivity, mDeviceInfo)
            }
            setOnWakeUpClick {
                attachCamera(myDeviceInfo)
            }
        }

        // 多屏监听
        binding.multiMonitor.apply {
            // 竖屏 点击屏幕
            setOnScreenClick {
                showMediaController()
            }
            // 横屏 隐藏小窗口
            setOnHideSmallWindow {
                binding.smallWindows = false
            }
            // 切换Stream
            setOnMonitorStreamIdChange { it ->
                binding.ptzShow = it
                // Posted so it runs on a later turn of the main looper, after the current
                // stream-change callback has finished.
                if (it) {
                    post {
                        binding.steeringWheelViewLand.setVisible(binding.ivLandPtz.isSelected)
                    }
                }
            }
            setOnSingleFullScreenChange {
                // 横竖屏切换
                binding.apply {
                    isShowFullScreen = it
                }
                updateVolumePosition() // 切换屏幕的时候, 需要移动虚化音量控制位置
                // Presets are hidden only when currentFullScreen is 2 or 3.
                binding.viewBottom.setHidePreset(binding.multiMonitor.currentFullScreen == 2 || binding.multiMonitor.currentFullScreen == 3) // 切换屏幕的时候，隐藏或显示预置点
            }
            setOnOpticalZoomSeek { it1 ->
                setZoom(it1)
            }
        }
        // 截图
        binding.linCapture.setOnClickListener { capture(it) }
        binding.ivCapture1.setOnClickListener { capture(it) }
        // Each view's touch listener sees events before its click listener, and the click is not
        // delivered if the touch listener consumes the event.
        binding.linVoiceIntercom.setOnTouchListener(voiceTouchHelper)
        binding.ivVoiceIntercom1.setOnTouchListener(voiceTouchHelper)
        binding.viewBottom.binding.linVoiceIntercom2.setOnTouchListener(voiceTouchHelper)
        // The same three intercom views used with voiceTouchHelper above also open the intercom on
        // a click.
        binding.linVoiceIntercom.setOnClickListener { openVoiceIntercom() }
        binding.ivVoiceIntercom1.setOnClickListener { openVoiceIntercom() }
        binding.viewBottom.binding.linVoiceIntercom2.setOnClickListener {
            openVoiceIntercom()
        }
        binding.linSteer.setOnClickListener {
            // 设备在线才能进行操作
            if (!binding.statusView.isPlayError) {
                changeDeviceCloudProtected()
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        binding.linCloudBg.setOnClickListener {
            if (!binding.statusView.isPlayError) {
                // If the extra is absent, nothing happens and no toast is shown.
                intent.getStringExtra(ExtraConstant.EXTRA_DEVICE_ISSMART_IPC_SORT)
                    ?.let { it1 -> changeDeviceAiDetection(it1) }
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        // Same action as linCloudBg: both toggle AI detection using the same intent extra.
        binding.linAiBg.setOnClickListener {
            if (!binding.statusView.isPlayError) {
                intent.getStringExtra(ExtraConstant.EXTRA_DEVICE_ISSMART_IPC_SORT)
                    ?.let { it1 -> changeDeviceAiDetection(it1) }
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        // 底部监听器
        binding.viewBottom.setItemClick(object : BottomBarView.OnItemClickListener {
            override val onMessageClick: (View) -> Unit = {
                // 事件处理
                Intent(
                    this@CameraLivePlayerActivity,
                    CameraAlarmMessageActivity::class.java
                ).apply {
                    putExtra(Constants.DEVICE_ID, mDeviceId)
                    startActivity(this)
                }

            }
            override val onCloudPlayBackClick: (View) -> Unit = {
                // 事件处理
                mDeviceInfo?.let { deviceInfo ->
                    CameraPlayBackActivity.startActivity(this@CameraLivePlayerActivity, deviceInfo)
                }

            }
            override val onCardPlayBackClick: (View) -> Unit = {
                // 事件处理
                Intent(this@CameraLivePlayerActivity, CameraPlayBackActivity::class.java).apply {
                    putExtra(Constants.DEVICE_ID, mDeviceId)
                    startActivity(this)
                }

            }
            override val onPresetClick: (View) -> Unit = {
                // 事件处理
                Intent(this@CameraLivePlayerActivity, CameraPresetActivity::class.java).apply {
                    putExtra(Constants.DEVICE_ID, mDeviceId)
                    startActivity(this)
                }

            }
            override val onCruiseSetClick: (View) -> Unit = {
                // 事件处理
                mDeviceInfo?.let { info ->
                    var listCruise = info.listCruise
                    // The cruise screen is always given a non-null list; an empty one is stored on
                    // the device info first.
                    if (null == listCruise) {
                        listCruise = ArrayList()
                        info.listCruise = listCruise
                    }
                    CameraCruiseActivity.startActivity(this@CameraLivePlayerActivity, info)
                }
            }
            override val onPtzClick: (View) -> Unit = {
                // 事件处理
                var isSelected = binding.ivLandPtz.isSelected
                isSelected = !isSelected
                binding.ivLandPtz.isSelected = isSelected
                binding.steeringWheelViewLand.setVisible(isSelected)
            }
            override val onWipersClick: (View) -> Unit = {
            }
        })
        // 设置清晰度
        binding.tvQuality.setOnClickListener { changeDeviceQuality() }
        // 当前屏幕功能 横屏
        binding.ivLandPtz.setOnClickListener {
            var ptzSelected = binding.ivLandPtz.isSelected
            ptzSelected = !ptzSelected
            binding.ivLandPtz.isSelected = ptzSelected
            binding.steeringWheelViewLand.setVisible(ptzSelected)
        }
        binding.smallWindowIcon.setOnClickListener {
            binding.smallWindows = true
        }
        // 更换原声和喊话
        binding.ivSwitch.setOnClickListener { switchIntercom() }

        // 4分屏
        binding.ivFourPictures.setOnClickListener {
            // 如果分享设备无操作权限, 则禁止开启四分屏功能。
            if (mDeviceInfo!!.isSharer && !mDeviceInfo!!.canControl) {
                ToastUtil.showToast(resources.getString(R.string.no_operation_permission_for_sharing_devices))
                return@setOnClickListener
            }

            // 如果设备离线或者没连接成功,则无法开启四分屏。
            if (binding.statusView.isPlayError) return@setOnClickListener

            var fourSelected = binding.fourSelected
            fourSelected = !fourSelected
            binding.fourSelected = fourSelected
            // The view is refreshed only when the mode is turned on, not when it is turned off.
            if (fourSelected) {
                // 刷新四分屏幕数
                binding.fourPictureView.refresh()
            }
        }
        initFourPicture()

        binding.linkageView.apply {

            setLinkageOnTouchListener(object : LinkageView.LinkageOnTouchListener {
                override fun linkagePicIsOnBottom(isBottom: Boolean) {
                    mLinkageViewIsBottom = isBottom
                }

                // Media controls stay hidden while the linkage view is being touched and are shown
                // again when the touch ends.
                override fun onLinkageTouchListener(isLinkageViewBottom: Boolean) {
                    mLinkageViewIsOnTouch = isLinkageViewBottom
                    if (mLinkageViewIsOnTouch) {
                        hideMediaController()
                    } else {
                        showMediaController()
                    }
                }
            })

            // The broadcast goes out only for code 200, and resultMap is not used. If the device
            // id extra is absent, toString() sends the text "null".
            setmResultListener { code,resultMap ->
                if (code == 200) {
                    BroadcastUtil.sendBroadcast(BroadcastConstants.BROADCAST_JARTC_AI_SUCCESS, intent.getStringExtra(ExtraConstant.EXTRA_DEVICE_ID).toString())

                }
            }
        }
    }
}
