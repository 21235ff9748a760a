package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import android.view.ViewGroup
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
    var mDeviceInfo: NewDeviceInfo? = null
    lateinit var binding: ActivityCameraLivePlayerBinding

    private var sharedDeviceCanCloudControl = false
    private var sharedDeviceCanVoiceIntercom = false
    private var sharedDeviceCanPlaybackVideo = false

    private var aoVolume = 0
    private var aiVolume = 0
    private var myDeviceInfo: MYDeviceInfo? = null

    private fun setShareAccountUI() {
        // Local mode or an owned device takes its controls from device capabilities only; a shared
        // device also needs the matching permission granted by the owner.
        if (binding.isLocal || mDeviceInfo?.selfDevice() == true) {
            binding.isShareHasVoicePermissions = !DeviceConfig.notSupportTalk(mDeviceInfo)
            binding.ptzShow = DeviceConfig.supportWheelControlPtz(mDeviceInfo)
            binding.tvTitle.isEnabled = !binding.isLocal
            if (binding.isLocal) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null)
            }
            val bottomBind = binding.viewBottom.binding
            bottomBind.showSdPlayback = true
            bottomBind.showPreset = DeviceConfig.supportPresetPosition(mDeviceInfo)
            bottomBind.showCruiseSet = DeviceConfig.supportCruiseSet(mDeviceInfo)
            // Cloud is hidden in local mode, and when csDisplay is "NOT_SUPPORT" in any letter
            // case; a null csDisplay does not hide it.
            bottomBind.showCloud =
                !binding.isLocal && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) && !"NOT_SUPPORT".equals(
                    mDeviceInfo?.csDisplay,
                    true
                )
            bottomBind.showMessage = !binding.isLocal
            // Must follow the voice permission assignment above, which it mirrors.
            bottomBind.showInterCom = binding.isShareHasVoicePermissions
            // hasNew picks the "up" icon variants and threeType picks the "write" variants, giving
            // four combinations.
            if (mDeviceInfo?.hasNew == true) {
                if (binding.threeType) {
                    binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_up_write)
                } else {
                    binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_up)
                }
            } else {
                if (binding.threeType) {
                    binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write)
                } else {
                    binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting)
                }
            }
        } else {
            binding.isShareHasVoicePermissions =
                sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo)
            // PTZ needs both the shared control permission and wheel support on the device.
            binding.ptzShow = sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo)
            val bottomBind = binding.viewBottom.binding
            bottomBind.showPreset = DeviceConfig.supportPresetPosition(mDeviceInfo)
            bottomBind.showCruiseSet = DeviceConfig.supportCruiseSet(mDeviceInfo)
            bottomBind.showCloud = mDeviceInfo?.hasCloudStoragePermission() == true
            bottomBind.showMessage = mDeviceInfo?.hasAlarmPushMsgPermission() == true
            bottomBind.showSdPlayback = sharedDeviceCanPlaybackVideo
            // For a shared account the preset and cruise entries end up hidden even when the
            // device supports them, since these assignments come after the capability checks.
            bottomBind.showPreset = false
            bottomBind.showCruiseSet = false
            bottomBind.showInterCom = binding.isShareHasVoicePermissions
        }
    }

    private fun setSleep() {
        // Detach the camera before switching the views to the sleep state.
        detachCamera()
        binding.liveEnable = false
        binding.viewBottom.setEnableLive(false)
        binding.statusView.showSleep(true)
        binding.isSleep = true
        //录像
        if (binding.recording) {
            // Stop recording only if one is running, so no stop is issued while idle.
            enableRecording(false)
        }
        //对讲
        stopSpeaking()
        stopListening()
    }

    private fun setSupportPtzState(supportPtz: Boolean) {
        binding.steeringWheelView.setSupportPtzState(supportPtz)
        binding.steeringWheelViewLand.setSupportPtzState(supportPtz)
    }

    private fun setSwitchViewMargin() {
        // 一拖二模式
        if (binding.onePlusTwoMode) {
            val lp = binding.ivSwitch.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_12)
        } else {
            val lp = binding.ivSwitch.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_52)
        }
    }

    private fun setVolume() {
        myDeviceInfo?.let {
            // No-op while myDeviceInfo is null; on failure the sliders keep their previous values.
            getLiveService().setDeviceVolume(
                it, aoVolume, aiVolume,
                object : SetVolumeListener {
                    override fun onSetVolumeSuccess() {
                        setVolume2View()
                    }

                    override fun onSetVolumeFailure(msg: String) {}
                })
        }
    }

    private fun setVolume2View() {
        // The success callback may arrive after the screen is closing, so no views are touched
        // then.
        if (isExit()) return
        binding.sbRadio.progress = aiVolume
        // Values are shown as percentages, e.g. 60 becomes "60%".
        binding.tvRadioValue.text = "$aiVolume%"
        binding.sbSpeaker.progress = aoVolume
        binding.tvSpeakerValue.text = "$aoVolume%"
    }

    /**
     * 设置变焦
     */
    private fun setZoom(cur: Int) {
        myDeviceInfo?.let {
            getLiveService().setOpticalZoom(it, cur) { errorId ->
                setZoomResult(errorId)
            }
        }
    }

    private fun showAiBanner(banner: QueryUserBannerResponse.Data?) {
        if (banner == null)
            return

        // The AI banner needs both an algUserBanner entry and the cloud banner being shown.
        binding.showAi = (banner.algUserBanner != null) && binding.showCloud

        if (binding.showAi) {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage)
            binding.tvRenew.visibility = View.GONE
            binding.clRenewNow.visibility = View.VISIBLE
        } else {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long)
            binding.tvRenew.visibility = View.VISIBLE
            binding.clRenewNow.visibility = View.GONE
        }

        // Missing banner fields clear the text rather than keep old values.
        binding.tvAiTitle.text = banner.algUserBanner?.title ?: ""
        binding.tvAiContent.text = banner.algUserBanner?.content ?: ""
        binding.tvAiRenewNow.text = banner.algUserBanner?.button ?: ""
    }

    private fun showBanner() {
        // This only ever turns the banner on; nothing here hides it again.
        if (binding.showAi || binding.showCloud) {
            binding.showBanner = true
            binding.linLiveMenu.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    private fun showGuideLayout2() {
        val activity = this
        // Posting defers the guide until the bottom view's pending layout pass has run.
        binding.viewBottom.post { showGuideLayout2Delayed(activity) }
    }
}
