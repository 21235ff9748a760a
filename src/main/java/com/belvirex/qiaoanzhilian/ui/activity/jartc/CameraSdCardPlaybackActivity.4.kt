package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.command.CommandFactory

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL
    private var supportTimeCursor = false

    internal lateinit var binding: ActivityCameraSdPlaybackBinding

    private var mDeviceInfo: NewDeviceInfo? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    private var addTime: Long = 0

    private var authKey: String? = null

    private var isLocalMonitor = false

    /**
     * 游标时间
     */
    private var cursorTime: Long = 0

    /**
     * 枪机2 的时间字符串
     */
    lateinit var gun2TimeStr: String

    private fun handleSDCardCallback() {
        // Only STATUS_NORMAL reaches the event list request; no card or any other status disables
        // live view, detaches the camera and shows the cloud promotion instead.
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
        binding.setIsSleep(false)
        binding.statusView.showSleep(false)
    }

    private fun initCamera() {
        // Without MYDeviceInfo no monitors, listeners or snapshot handlers are set up.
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
        // Monitors are added in ball, gun1, gun2 order, and views that are absent are skipped, so
        // the list can hold fewer than three.
        val monitors: MutableList<MYVideoMonitor> = ArrayList()
        val ballBallCameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraBallMonitor?.myMonitor
        val gun1CameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraGun1Monitor?.myMonitor
        val gun2CameraMonitor: MYVideoMonitor? = binding.multiMonitor.cameraGun2Monitor?.myMonitor
        if (ballBallCameraMonitor != null) monitors.add(ballBallCameraMonitor)
        if (gun1CameraMonitor != null) monitors.add(gun1CameraMonitor)
        if (gun2CameraMonitor != null) monitors.add(gun2CameraMonitor)
        liveService.setTextureView(deviceInfo, monitors, object : MYMonitorListener {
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
        // Falls back to an empty uId when there is no NewDeviceInfo.
        binding.multiMonitor.setCover2Show(switchRtcCameraType(deviceInfo.deviceType), mDeviceInfo?.uId ?: "")
        liveService.setCameraTimeListener(object : MyRegisterCameraTimeListener {
            override fun getDeviceTime(gun2Time: Long, time: String) {
                // gun2TimeStr is lateinit, so reading it before this callback has fired throws
                // UninitializedPropertyAccessException.
                cursorTime = gun2Time
                gun2TimeStr = time
            }
        })
    }

    private fun initData() {
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo!!.nickName ?: "")
            // initCamera passes this flag to gun2TimeHelper.init, so it stays false there unless
            // initData has run first.
            supportTimeCursor = DeviceConfig.supportTimeCursor(mDeviceInfo)
            binding.tvTitle1.setText(mDeviceInfo!!.nickName ?: "")
            if (!isLocalMonitor) {
                //如果是低功耗设备则显示电量
                if (MainPageHelper.isTutkLowPower(mDeviceInfo)) {
                    // Needs devicePasswd to be non-null and at least 8 characters, or this throws;
                    // its first 8 characters become authKey.
                    authKey = mDeviceInfo!!.devicePasswd!!.substring(0, 8)
                    var chargingStatus = 0.0
                    val belvirexInfo = mDeviceInfo!!.belvirexInfo
                    // Only a Double is read; any other type leaves chargingStatus at 0.0.
                    if (belvirexInfo != null && belvirexInfo.properties?.chargingStatus is Double) {
                        chargingStatus = belvirexInfo.properties?.chargingStatus as Double
                    }
                    var capacity = 0
                    if (belvirexInfo != null && belvirexInfo.properties?.capacity != null) capacity = belvirexInfo.properties?.capacity!!.toInt()
                    // Capacity stays 0 when the property is missing, so missing battery data or an
                    // empty authKey hides the battery layout.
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
            // S3 and S6 both get 6, every other model gets 90.
            val s3 = DeviceConfig.isS3(mDeviceInfo)
            if (s3) {
                addTime = 6L
            } else {
                addTime = if (!DeviceConfig.isS6(mDeviceInfo)) 90L else 6L
            }
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower())

            // Only single cameras load banner content; other types show none.
            when (myDeviceInfo?.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE -> binding.bannerView.getBannerContent(mDeviceInfo, isLocalMonitor)
            }
        }
    }
}
