package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class CameraLivePlayerActivity: BelvirexKtActivity(), IBannerView {
    private var curQuality: Int = 0
    private val launchForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    var switchDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    lateinit var binding: ActivityCameraLivePlayerBinding
    var mDeviceInfo: NewDeviceInfo? = null
    private var bannerData: QueryUserBannerResponse.Data? = null

    /**
     * Static handlers that take the activity explicitly. Each one reads and writes its state
     * through the activity's binding.
     */
    private companion object {
        @JvmStatic
        fun onBackClick(activity: CameraLivePlayerActivity, v: View?) {
            activity.onBackPressedSupport()
        }

        @JvmStatic
        fun onFourCameraClick(activity: CameraLivePlayerActivity, v: View?) {
            // The flag is flipped before the full-screen check, so the early return below leaves
            // fourSelected already toggled.
            activity.binding.fourSelected = !activity.binding.fourSelected
            if (activity.binding.fourSelected) {
                if (activity.binding.fourPictureView.cancelFullScreen()) {
                    return
                }
                // Live play is paused and the camera detached before the four-picture view takes
                // the device.
                activity.liveService.pausePlay()
                activity.detachCamera()
                val myDeviceInfo = activity.myDeviceInfo
                // The current device is handed over only when both device infos are non-null.
                // Otherwise the four-picture layout still shows, just without a device set.
                if (myDeviceInfo != null) {
                    val deviceInfo = activity.mDeviceInfo
                    if (deviceInfo != null) {
                        activity.binding.fourPictureView.setCurrentDevice(myDeviceInfo, deviceInfo)
                    }
                }
                activity.binding.showMediaController = false
                activity.binding.ptzShow = true
            } else {
                activity.exitFourCamera()
            }
        }

        @JvmStatic
        fun onOnePlusTwoClick(activity: CameraLivePlayerActivity, v: View?) {
            // Over-exposure is closed before the layout mode changes.
            activity.binding.multiMonitor.closeOverExposure()
            activity.binding.onePlusTwoMode = !activity.binding.onePlusTwoMode
            // The mode is persisted under "isOneAndTwoMode", so the choice outlives this screen.
            SharedPrefsManager.putBoolean(
                "isOneAndTwoMode",
                activity.binding.onePlusTwoMode
            )
            // The bottom bar's binding keeps its own copy of the mode and must be kept in step
            // here.
            activity.binding.viewBottom.binding.onePlusTwoMode = activity.binding.onePlusTwoMode
            activity.binding.multiMonitor.switchOnePlusTwoMode(activity.binding.onePlusTwoMode)
            // The non-solid menu is shown only outside the one-plus-two mode.
            activity.binding.notSolidMenu = !activity.binding.onePlusTwoMode;
            activity.closeVolume()
            activity.setSwitchViewMargin()
            activity.updateVolumePosition()
        }

        @JvmStatic
        fun onSmallWindowClick(activity: CameraLivePlayerActivity, v: View?) {
            activity.binding.smallWindows = !activity.binding.smallWindows
            activity.binding.multiMonitor.showHideSmallWindow(activity.binding.smallWindows)
        }

        @JvmStatic
        fun onLandPtzClick(activity: CameraLivePlayerActivity, view: View?) {
            // The land PTZ toggle acts only when isBallStream is not false.
            if (activity.binding.multiMonitor.isBallStream == false) return
            activity.binding.ivLandPtz.setSelected(!activity.binding.ivLandPtz.isSelected())
            // The land steering wheel is visible exactly while the PTZ icon is selected.
            activity.binding.steeringWheelViewLand.setVisible(activity.binding.ivLandPtz.isSelected())

        }

        @JvmStatic
        fun onTouchUp(activity: CameraLivePlayerActivity, pointX: Int, pointY: Int) {
            LogUtil.d("RtcLivePlayer", "onTouchUp, centerX:" + pointX + ",centerY =" + pointY)
            val monitorSize = activity.binding.multiMonitor.getMonitorSize(1)
            // Maps the touch point from monitor pixels onto a 1920x1080 frame. For example, pointX
            // 640 on a 1280-wide monitor gives 640 * 1920 / 1280 = 960. The multiply runs before
            // the integer divide, so precision is kept, and a zero monitor width or height throws
            // ArithmeticException. The scaled values are only logged.
            val x = pointX * 1920 / monitorSize.width
            val y = pointY * 1080 / monitorSize.height
            LogUtil.d("RtcLivePlayer", "pointX:" + x + "   pointY:" + y + "   curQuality:" + activity.curQuality)
        }

        @JvmStatic
        fun onQualityClick(activity: CameraLivePlayerActivity, view: View?) {
            // The click is dropped whenever interruptOverClick returns false.
            if (!CommonUiHelper.interruptOverClick()) return
            // Recording is turned off before the quality choice is offered.
            activity.enableRecording(false)
            activity.medialControllerHelper.selectQuality(
                activity.mDeviceInfo,
                activity.binding.fullScreen,
                activity.curQuality
            )
        }

        @JvmStatic
        fun onSettingClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!CommonUiHelper.interruptOverClick()) return
            // Settings cannot open without device info.
            if (activity.mDeviceInfo == null) return
            // The snapshot command is issued before leaving for settings.
            activity.receiveSnapshotCommand()
            val args = Bundle()
            args.putSerializable(
                "DEVICE_INFO",
                activity.mDeviceInfo
            )
            args.putBoolean("isLocalMonitor", activity.binding.isLocal)
            val intent = Intent()
            intent.setClass(activity, NewDeviceSettingActivity::class.java)
            intent.putExtras(args)
            // The settings result is received but ignored.
            activity.launchForSetting.launch(intent)
        }

        @JvmStatic
        fun onIntercomClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.voiceIntercom(true)
        }

        @JvmStatic
        fun onIntercomClickSecond(activity: CameraLivePlayerActivity, view: View?) {
            activity.voiceIntercom(true)
        }

        @JvmStatic
        fun onIntercomClickThird(activity: CameraLivePlayerActivity, view: View?) {
            activity.voiceIntercom(true)
        }

        @JvmStatic
        fun onShareClick(activity: CameraLivePlayerActivity, view: View?) {
            val intent = Intent(activity, NewShareDeviceActivity::class.java)
            intent.putExtra("DEVICE_INFO", activity.mDeviceInfo)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onCloseVolumeClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.closeVolume()
        }

        @JvmStatic
        fun onVolumeDownClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!CommonUiHelper.interruptOverClick()) return
            activity.changeSoundVolume(true)
        }

        @JvmStatic
        fun onVolumeUpClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!CommonUiHelper.interruptOverClick()) return
            activity.changeSoundVolume(true)
        }

        @JvmStatic
        fun onSpinnerToggleClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!activity.spinnerPopWindow.isShowing) {
                // With no cached device list, a search is started and its callback takes over.
                // Type 0 is used when there is no device type.
                if (activity.switchDeviceList.isNullOrEmpty()) {
                    DeviceFunctionHelper.searchRtcDeviceByType(
                        activity.myDeviceInfo?.deviceType?.switchRtcCameraType() ?: 0,
                        RtcSearchCallback(activity)
                    )
                } else {
                    activity.showSpinnerWindow()
                    activity.changeTitleBar(true)
                }
            } else if (activity.spinnerPopWindow.isShowing) {
                activity.spinnerPopWindow.dismiss()
                activity.changeTitleBar(false)
            }
        }

        @JvmStatic
        fun onTitleBackClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.onBackPressedSupport()
        }

        @JvmStatic
        fun onSteerWheelClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.steerWheelPop.showPop(activity.binding.linSteer)
        }

        @JvmStatic
        fun onCloudBannerClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.bannerData?.cloudUserBanner?.let {
                // A missing button status is traced as an empty string. Banner id 1 marks the
                // cloud banner.
                EventTracer.typeUmeng().eventId("live_cloud_new_banner_click")
                    .addAttribute("live_banner_id", 1)
                    .addAttribute("button_status", it.button ?: "")
                    .trace()
                activity.toBuyCloudActivity()
            }
        }

        @JvmStatic
        fun onAlgBannerClick(activity: CameraLivePlayerActivity, view: View?) {
            // Banner id 2 marks the algorithm banner, and an empty uId is sent when device info is
            // absent.
            activity.bannerData?.algUserBanner?.let { response ->
                BannerHelp.clickBannerEvent(
                    activity,
                    response.title,
                    response.url,
                    "live_banner",
                    "live_banner_id",
                    2,
                    activity.mDeviceInfo?.uId ?: ""
                )
            }
        }
    }
}
