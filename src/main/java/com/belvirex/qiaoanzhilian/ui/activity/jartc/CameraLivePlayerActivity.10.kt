package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.constant.SharePermission

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var binding: ActivityCameraLivePlayerBinding
    private var myDeviceInfo: MYDeviceInfo? = null
    private var aoVolume = 0
    private var aiVolume = 0
    internal var gun2Time = 0L
    internal lateinit var gun2TimeStr: String
    internal var mDeviceInfo: NewDeviceInfo? = null
    private var sharedDeviceCanPlaybackVideo = false
    private var sharedDeviceCanVoiceIntercom = false
    private var sharedDeviceCanCloudControl = false

    private fun initP2PValues() {
        // Nothing is queried when the device info is null.
        myDeviceInfo?.let { deviceInfo ->
            //视频质量
            liveService.getVideoDefinition(deviceInfo, object : MYGetVideoDefinitionListener {
                override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                    updateQualityUi(videoDefinitionEnum.code)
                }
            })
            if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                liveService.getDeviceVolume(deviceInfo, object : GetVolumeListener {
                    override fun onGetVolumeSuccess(outputVolume: Int, inputVolume: Int) {
                        aiVolume = inputVolume
                        aoVolume = outputVolume
                        setVolume2View()
                    }

                    override fun onGetVolumeFailure(msg: String) {
                        //noting
                    }
                })
            }
            if (DeviceConfig.supportZoom(mDeviceInfo)) {
                liveService.getOpticalZoom(deviceInfo) {
                    binding.multiMonitor.opticalZoom = it
                }
            }
            // The flag defaults to true when nothing is stored yet, so the overexposure check
            // below is skipped until the flag has been saved as false.
            val first: Boolean = SharedPreferencesUtil.getInstance().getParam(
                this, "QiaoAnZhiLian_liveView_first",
                "QiaoAnZhiLian_liveView_first", true
            ) as Boolean
            if (!first) {
                liveService.checkIfOverexposure(deviceInfo) {
                    // The overexposure warning is shown only in the normal layout: never in full
                    // screen and never in one-plus-two mode.
                    if (!binding.fullScreen) {
                        if (!binding.onePlusTwoMode) {
                            showOverExposure(it)
                        }
                    }
                }
            }
            // Flip state is read only in local mode.
            if (deviceInfo.isLocalMode) {
                getFlip()
            }
            liveService.getSDCardStatus(deviceInfo) { sdcse: SDCardStatusEnum ->
                sdCardStatus(sdcse)
            }
        }
    }

    private fun initRelays() {
        // The ruler uses multiples of 50 for one specific application package only.
        binding.zoomRuleView.setIs50Multiple("com.belvirex.smarteye.lenovo" == this.packageName)
        val supportZoom = DeviceConfig.supportZoom(mDeviceInfo)
        showZoomView(supportZoom)
        // Zoom always starts in the off state whenever the view is set up.
        if (supportZoom) { //缩放 默认关闭
            binding.tvZoomSet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zoom_off, 0, 0, 0)
            binding.tvZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white)
            binding.tvZoomSet.isSelected = false
        }
    }

    private fun initSharePermission() {
        // Clear all three flags first so that permissions from an earlier call never carry over
        // when the new list lacks them.
        sharedDeviceCanPlaybackVideo = false
        sharedDeviceCanVoiceIntercom = false
        sharedDeviceCanCloudControl = false
        // A null device info also counts as not owned, but its permission list is then null, so
        // every flag stays false.
        if (mDeviceInfo?.selfDevice() != true) { //不是自己的设备
            val permissionList = mDeviceInfo?.sharePermission
            if (permissionList != null) {
                if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    sharedDeviceCanPlaybackVideo = true
                }
                // Intercom needs both the shared permission and talk support on the device.
                if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(
                        mDeviceInfo
                    )
                ) {
                    sharedDeviceCanVoiceIntercom = true
                }
                if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    sharedDeviceCanCloudControl = true
                }
            }
        }
        setShareAccountUI()
        // Only a value of exactly 1 turns promotion on. A missing device info or any other value
        // turns it off.
        binding.viewBottom.setHasPromotion(mDeviceInfo?.deviceInfo?.hasPromotion == 1)
    }

    private fun initTextureView() {
        // Monitors are added in the order ball, gun1, gun2, and absent ones are skipped, so a
        // missing view shifts the list positions of the ones after it.
        val list: MutableList<MYVideoMonitor> = ArrayList()
        val ballTextureView = binding.multiMonitor.cameraBallMonitor?.myMonitor
        val gun1TextureView = binding.multiMonitor.cameraGun1Monitor?.myMonitor
        val gun2TextureView = binding.multiMonitor.cameraGun2Monitor?.myMonitor
        ballTextureView?.let { list.add(it) }
        gun1TextureView?.let { list.add(it) }
        gun2TextureView?.let { list.add(it) }
        myDeviceInfo?.let {
            liveService.setTextureView(it, list, object : MYMonitorListener {
                override fun monitorSuccess(index: Int) {
                    LogUtil.d("RtcLivePlayer", "monitorSuccess $index")
                    binding.multiMonitor.setMonitorIsReady(index)
                    onCameraConnected()
                }
            })
            //多枪截图
            binding.multiMonitor.setMonitorCreated()
            binding.multiMonitor.setOnBallCaptured {
                val path: String = SnapshotHelper.getSnapshotPath()
                saveBitmapUpdate2Album(it, path)
            }
            binding.multiMonitor.setOnGun1Captured {
                val path: String = SnapshotHelper.getGunSnapshotPath()
                saveBitmapUpdate2Album(it, path) //保存图片到本地相册
            }
            binding.multiMonitor.setOnGun2Captured {
                val path: String = SnapshotHelper.getGun2SnapshotPath()
                saveBitmapUpdate2Album(it, path) //保存图片到本地相册
            }
            // Device time is delivered only for CAMERA_THIRD. gun2TimeStr is lateinit, so reading
            // it before this callback fires throws.
            if (it.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) {
                liveService.setCameraTimeListener(object : MyRegisterCameraTimeListener {
                    override fun getDeviceTime(time: Long, timeString: String) {
                        gun2Time = time
                        gun2TimeStr = timeString
                    }
                })
            }
        }
    }

    private fun initView() {
        binding.smallWindows = false
        // Without device info the camera type falls back to 0, but the when below gets null and
        // runs no branch.
        val type = myDeviceInfo?.deviceType?.switchRtcCameraType() ?: 0
        binding.cameraType = type
        binding.isShowFullScreen = 0
        if (binding.isLocal) {
            binding.ivFourPictures.visibility = View.GONE
        }
        when (myDeviceInfo?.deviceType?.switchRtcCameraType()) {
            0 -> {
                binding.itemFlow.setFirstHorizontalBias(0f)
                binding.notSolidMenu = false
                updateVolumePosition()
            }
            1 -> {
                binding.notSolidMenu = true
            }
            // Types 2 and 4 share one layout setup. Any other value leaves the flow bias, title
            // and volume position unchanged.
            2, 4 -> {
                binding.itemFlow.setFirstHorizontalBias(0f)
                changeTitle()
                updateVolumePosition()
            }
        }
        observeCloudData()

    }
    private fun isExit(): Boolean {
        return isFinishing || isDestroyed
    }

}
