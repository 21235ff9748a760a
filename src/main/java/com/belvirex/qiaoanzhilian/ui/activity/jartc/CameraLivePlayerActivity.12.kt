package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.text.TextUtils
import android.view.View
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.MainUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.lib_common_ui.CloudStorageDialog
import com.belvirex.lib_common_ui.FourGQrCodeDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ViewToBitmap
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_qrcode.encoding.EncodingUtils

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
    lateinit var binding: ActivityCameraLivePlayerBinding
    private var myDeviceInfo: MYDeviceInfo? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private var is2Playback = false
    private var isOnTouchCall = false
    private var isTalkSimplex = false
    private var authKey: String? = null
    private var capacity: String? = null
    private var isBind = false
    private var retryCount = 0

    private fun onCameraConnected() {
        binding.multiMonitor.checkIfNeedLoading()
        binding.statusView.showLoading(false)
        if (!is2Playback) {
            binding.statusView.showLoading(false)
        }
        // The setup below runs only while liveEnable is false, so repeated connect callbacks do
        // not redo it. It runs again only after liveEnable is reset, as playLive does when the
        // network is down.
        if (!binding.liveEnable) {
            gun2TimeHelper.startTime()
            val isShowPtzCalibrate = showPtzCalibrateDialog()
            receiveSnapshotCommand()
            binding.liveEnable = true
            binding.viewBottom.setEnableLive(true)
            binding.isOpenSound = false
            // Live view always starts muted: the sound flag is cleared and any running voice
            // monitor is stopped until openListening is called.
            myDeviceInfo?.let { liveService.stopVoiceMonitor(it) }
            retryCount = 0
            initP2PValues()
            binding.statusView.showSleep(false)
            // A touch call requested before the connection finished is set up here in full duplex
            // mode, then the flag is cleared so it runs once.
            if (isOnTouchCall) {
                isTalkSimplex = false
                initIntercomUI()
                changeSoundVolume(false)
                voiceIntercom(false)
                isOnTouchCall = false
            }

            showMediaController(true)
            // The MQTT power query needs both capacity and authKey to be non-empty, and is skipped
            // for local viewing.
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                if (!binding.isLocal) {
                    getMqttPower()
                }
            }
            //支持4g就获取4g的信息
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                get4GInfo()
            }
            // The guide and banner are held back while the PTZ calibration dialog is shown, so the
            // two never stack on screen.
            if (!isShowPtzCalibrate) {
                isShowGuide()
                // A null device id is sent as an empty string rather than skipping the request.
                cloudViewModel.getBannerDetails(
                    5, null, mDeviceInfo?.deviceid ?: ""
                )
            }
        }
    }

    private fun onVolumeClick(view: View) {
        if (binding.liveEnable) {
            if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                // This reads the state before the toggle at the end, so the selected branch shows
                // the cloud entry and the banner.
                if (binding.volumeSelected) {
                    if (binding.isLocal) {
                        binding.showCloud = false
                    } else if (!(DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) &&
                                "NOT_SUPPORT".equals(mDeviceInfo?.csDisplay, ignoreCase = true))
                    ) {
                        // showCloud is left unchanged when the device both lacks cloud V2 support
                        // and reports csDisplay NOT_SUPPORT.
                        binding.showCloud = true
                    }
                    showBanner()
                } else {
                    binding.showCloud = false
                    binding.showBanner = false
                    hideBanner()
                }
            }
            // The toggle happens for every device type, but cloud and banner visibility change
            // only for CAMERA_SINGLE.
            binding.volumeSelected = !binding.volumeSelected
        }
    }

    fun openListening() {
        binding.isOpenSound = true
        // In four-picture mode sound goes to the grid view instead of the single device voice
        // monitor.
        if (binding.fourSelected) {
            binding.fourPictureView.enableSound(true)
        } else {
            myDeviceInfo?.let { liveService.voiceMonitor(it) }
        }
    }

    //录像
    fun openRecord(fileType: Int, screenRecordListener: MYScreenRecordListener) {
        //录屏
        myDeviceInfo?.let {
            liveService.screenRecord(it, fileType, "", true, screenRecordListener)
        }
    }

    private fun playLive(autoLoading: Boolean = true) {
        val myDeviceInfo = myDeviceInfo ?: return
        // Only remote viewing is blocked without a network; local viewing goes on to startPlay.
        if (!NetworkUtil.isAvailable()) {
            //看远程 提示
            if (!binding.isLocal) {
                binding.liveEnable = false
                binding.statusView.showTimeOut(true, true)
                ToastUtil.showToast(getString(R.string.current_network_unavailable))
                return
            }
        }
        if (autoLoading) {
            showLoadingWithTimeout()
        }
        //开始预览 myDeviceInfo 封装sdk内的设备信息对象
        val option = MYPlayOption().apply {
            isSupportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
        }
        liveService.startPlay(myDeviceInfo, option, object : MYConnectListener {
            override fun connectState(connectState: MyConnectState) { //连接状态
                LogUtil.d("RtcLivePlayer", "connectState change:$connectState")
                // Only the failed state changes the UI; other states are just logged.
                if (connectState.connectEnum == MYConnectEnum.CONNECT_STATE_FAILED) {
                    binding.statusView.showTimeOut(true, true)
                    binding.multiMonitor.removeTimeOut()
                }
            }
        })
    }

    private fun popUpFrame() {
        if (isBind && DeviceConfig.is4GDevice(mDeviceInfo)) {
            val resultQrcode = SharedPrefsManager.getString(
                "ResultQrCode", ""
            )
            if (!TextUtils.isEmpty(resultQrcode)) {
                // The QR bitmap is a 200dp square converted to pixels.
                val widthAndHeight = MainUtil.dip2px(this, 200f).toInt()
                val qrBitmap = EncodingUtils.createQRCode(
                    resultQrcode, widthAndHeight, widthAndHeight, null
                )
                val sweepDialog = FourGQrCodeDialog(
                    this, resultQrcode, qrBitmap, mDeviceInfo
                )
                sweepDialog.setButtonOkListener { layout ->
                    ViewToBitmap.saveErweima(
                        layout, mDeviceInfo?.deviceid ?: "", this
                    )
                }
                sweepDialog.showUnattendedDialog(this)
                // Clearing the stored code means this dialog appears only once for each code
                // saved.
                SharedPrefsManager.putString(
                    "ResultQrCode", ""
                )
            }
        } else {
            //如果显示云存
            if (defaultShowCloud()) {
                var showIdlePkg = false
                if (mDeviceInfo?.selfDevice() == true && showRedPkg(mDeviceInfo)) {
                    //显示免费体验包
                    showIdlePkg = true
                }
                // csDisplay is compared case-insensitively against NOT_SUPPORT, UN_OPEN and
                // EXPIRED; any other value shows nothing.
                if ("NOT_SUPPORT".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage)
                } else
                    if ("UN_OPEN".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                        // The first UN_OPEN visit shows the dialog and stores false; later visits
                        // go straight to idlePackBin.
                        val cloudFirst = SharedPreferencesUtil.getInstance().getParam(
                            this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true
                        ) as Boolean
                        if (cloudFirst) {
                            val cloudStorageDialog = CloudStorageDialog(this, showIdlePkg)
                            cloudStorageDialog.setButtonOkListener(object :
                                CloudStorageDialog.ButtonOkListener {
                                override fun onClick() {
                                    //显示免费体验包就走领取流程，否则就跳到云存购买
                                    if (mDeviceInfo?.selfDevice() == true && showRedPkg(
                                            mDeviceInfo
                                        )
                                    ) {
                                        VasProvisionModelImpl.getInstance().vasOpenDetail(
                                            this@CameraLivePlayerActivity, mDeviceInfo, true, null, false
                                        )
                                    } else {
                                        toBuyCloudActivity()
                                    }
                                    EventTracer.typeUmeng().eventId("activation_popup_type_click")
                                        .trace()
                                }

                                override fun onCloseBtnClick() {
                                    EventTracer.typeUmeng().eventId("activation_popup_close")
                                        .trace()
                                }
                            })
                            cloudStorageDialog.showUnattendedDialog(this)
                            SharedPreferencesUtil.getInstance().setData(
                                this,
                                "QiaoAnZhiLian_cloud_first",
                                "QiaoAnZhiLian_cloud_first",
                                false
                            )
                        } else {
                            idlePackageBind.idlePackBin(this, this, this.mDeviceInfo)
                        }
                    } else
                        if ("EXPIRED".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                            idlePackageBind.idlePackBin(this, this, this.mDeviceInfo)
                        }
            }
            // This check runs whether or not defaultShowCloud() is true.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackageBind.idlePackBin(this, this, this.mDeviceInfo)
            }
        }
    }

    private fun postNextQuery() {
        // 10 * 60 * 1000 = 600000 ms, so the next query runs ten minutes later on the multiMonitor
        // view's queue.
        binding.multiMonitor.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L)
    }
}
