package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.MotionEvent
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var  binding: ActivityCameraLivePlayerBinding

    @JvmField
    internal var mDeviceInfo: NewDeviceInfo? = null

    private var isTalkSimplex = false

    private var authKey: String? = null

    private var capacity: String? = null

    private var curQuality = 0

    private fun hideBanner() {
        binding.setShowBanner(false)
        binding.linLiveMenu.setBackgroundResource(R.drawable.bg_bottom_r16_ffffff)
    }

    private fun hideMediaController() {
        binding.setShowMediaController(false)
        binding.multiMonitor.showMonitorNames(false)
    }

    // init by type
    private fun initCamera(info: MYDeviceInfo?) {
        info ?: return
        keepScreenOn()
        gun2TimeHelper.init(
            false, info.deviceType == MYDeviceTypeEnum.CAMERA_THIRD, 0L
        )
        binding.multiMonitor.setOnePlusTwoMode(binding.onePlusTwoMode)
        binding.multiMonitor.deviceType = info.deviceType.switchRtcCameraType()
        // ACTION_DOWN starts continuous rotation and ACTION_UP or ACTION_CANCEL stops it. Handling
        // CANCEL keeps an interrupted gesture from leaving the camera turning. Other actions are
        // ignored.
        binding.multiMonitor.cameraBallMonitor?.setWheelTouch { direction: MYPtzControlEnum, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 持续转动
                updatePtz(direction)
            } else if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_CANCEL
            ) {
                // 停止转动
                stopPtz()
            }
        }
        changeBar(false)
        initTextureView()
    }

    private fun initCsPromotMessage() {
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return
        }
        // equals on the literal is null-safe: a null cSDisplay never triggers the query.
        if (
            "EXPIRED".equals(
                mDeviceInfo?.cSDisplay, ignoreCase = true
            )
        ) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid, 1, 1)
        }
    }

    // 能力集获取 初始化
    private fun initData() {
        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        // The titles are set first so they are blanked, not left stale, when there is no device.
        mDeviceInfo ?: return
        // binding.isLocal is read here before it is reassigned from mDeviceInfo further down, so
        // this branch sees the value the binding already held. Only S6, S3 and A6K devices get a
        // key: the first 8 characters of devicePasswd.
        authKey = if (binding.isLocal) {
            ""
        } else if (DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isS3(mDeviceInfo)
            || DeviceConfig.isA6K(mDeviceInfo)) {
            mDeviceInfo?.devicePasswd?.substring(0, 8)
        } else {
            ""
        }
        // These are process-wide statics, so opening this device overwrites the MQTT URI and UID
        // left by any previous one.
        CameraStatus.mMqttUri = mDeviceInfo?.mqttUrl
        CameraStatus.UID = mDeviceInfo?.uId
        binding.supportVolume = DeviceConfig.GetSupportVolume(mDeviceInfo)
        // The battery UI is only set up when a key was derived above. Otherwise batteryView
        // visibility is left untouched.
        if (authKey?.isNotEmpty() == true) {
            var chargingStatus = 0
            if (binding.isLocal) {
                chargingStatus =
                    mDeviceInfo?.deviceInfo?.localProperties?.chargingStatus
                        ?: 0
                // capacity is never null after toString(). A missing property becomes the text
                // "null", which still counts as non-empty for show.
                capacity =
                    mDeviceInfo?.deviceInfo?.localProperties?.capacity.toString()
            } else {
                // 是否在充电 & 电量
                chargingStatus = (mDeviceInfo?.belvirexInfo?.properties?.chargingStatus as Double?)?.toInt()?:0
                capacity =
                    mDeviceInfo?.belvirexInfo?.properties?.capacity.toString()
            }
            val show =
                !capacity.isNullOrEmpty() && !authKey.isNullOrEmpty()
            binding.batteryView.setVisible(show)
            binding.batteryViewLand.setVisible(show)
            // ⚡电池状态
            var batteryPower = 100
            // If parsing fails, for example on "null" or "85.0", toInt() throws before the
            // assignment and batteryPower keeps its default of 100.
            try {
                batteryPower = capacity?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setPowerUI(
                chargingStatus,
                batteryPower
            )
        }
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition())
        binding.isSelfDevice = mDeviceInfo?.selfDevice() == true
        binding.isLocal = mDeviceInfo?.isLocalMode ?: false
        binding.supportLinkage = DeviceConfig.supportIntelligentLinkage(mDeviceInfo)
        binding.supportVolume = DeviceConfig.GetSupportVolume(mDeviceInfo)
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            binding.multiMonitor.setMonitorRatio("4:3")
        }
        initSharePermission()
        if (DeviceConfig.isS3(mDeviceInfo)) {
            binding.setIsPowerSupply(true)
        } else {
            binding.setIsPowerSupply(false)
        }
        if(DeviceConfig.isA7B(mDeviceInfo)) {
            binding.isVideoCall = true
        }else{
            binding.isVideoCall = false
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo)
        getBannerData()
        popUpFrame()
        setPrivacyMaskStatusUI()
        initIntercomUI()
        SharedPrefsManager.putString("OVEREXPOSURE","")
        initRelays()
        queryFlowPkg()
        initCsPromotMessage()
    }

    private fun initFourPicture() {
        binding.fourPictureView.setEventListener(object : FourPictureEventListener {
            override fun closeRecord() {
                if (binding.recording) {
                    binding.setRecording(false)
                    medialControllerHelper.stopRecordShowToast()
                }
            }

            override fun onDeviceSelected(deviceInfo: MYDeviceInfo) {
                binding.tvTitle1.text = deviceInfo.deviceName


            }

            override fun onExitFourPicture() {
                // onDeviceSelected replaces tvTitle1, so leaving four-picture mode restores this
                // device's name and the quality held in curQuality.
                updateQualityUi(curQuality)
                binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
            }


            override fun onShowMediaController(isFourPicture: Boolean) {

                // In four-picture mode the controller is always shown. Otherwise each call toggles
                // it.
                if (isFourPicture) {
                    showMediaController()
                } else if (!binding.showMediaController) {
                    showMediaController()
                } else {
                    hideMediaController()
                }
            }

            override fun showPtz(ptz: Boolean, single: Boolean) {
                binding.setPtzShow(ptz)
                binding.ivLandPtz.isSelected = ptz

                binding.steeringWheelViewLand.setIsTopAndBottom(!single)
            }

            override fun setSupportPtzState(support: Boolean) {
                this@CameraLivePlayerActivity.setSupportPtzState(support)
            }

            override fun changeSingleFullScreen(isNoFull: Boolean) {
                binding.setFourSelected(!isNoFull)
            }

            // The parameter shadows the field. Only the UI changes, and the curQuality field keeps
            // its value.
            override fun changeVideoDefinition(curQuality: MYVideoDefinitionEnum) {
                updateQualityUi(curQuality.code)
            }

            override fun onDeviceOPenSound(info: MYDeviceInfo?, openSound: Boolean) {
                binding.setIsOpenSound(openSound)
            }

        })
    }

}
