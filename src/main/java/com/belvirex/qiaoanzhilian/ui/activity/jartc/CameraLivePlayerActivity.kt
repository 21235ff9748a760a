/*
 * Shows the live video of one camera device and hosts every control the user works while watching
 * it. onCreate reads the device uid from the intent and looks up the app-side NewDeviceInfo. It
 * converts that record into the MYDeviceInfo that every liveService call takes, then builds the
 * views, listeners, binding flags and camera monitors. onStart attaches the monitors and starts
 * play, and a monitor reporting success leads to onCameraConnected, which turns live on and
 * fetches quality, volume, zoom and SD-card state. onStop detaches and pauses, and onDestroy
 * releases play unless another player took over. Binding flags such as liveEnable, recording,
 * isOpenSound, intercom, fourSelected and fullScreen are the shared state that the click handlers,
 * EventBus subscribers and SDK callbacks read and write. The companion holds static click handlers
 * that take the activity explicitly and can reach its private members.
 */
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
import android.text.TextUtils
import android.util.Log
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.qmuiteam.qmui.kotlin.constraintParentId
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.common.CommonManager
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import android.view.MotionEvent
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.Operators
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import android.os.Bundle
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.view.MYVideoMonitor
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.constant.SharePermission
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.androidmysdk.bean.MYConnectEnum
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MyConnectState
import com.belvirex.androidmysdk.listener.MYConnectListener
import com.belvirex.common.util.MainUtil
import com.belvirex.lib_common_ui.CloudStorageDialog
import com.belvirex.lib_common_ui.FourGQrCodeDialog
import com.belvirex.qiaoanzhilian.ViewToBitmap
import com.raldatro.lib_qrcode.encoding.EncodingUtils
import android.graphics.Bitmap
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.BarUtils
import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import java.io.File
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.basic.permission.PermissionUtil
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import com.qw.curtain.lib.Curtain
import android.content.res.Configuration
import android.widget.TextView
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.raldatro.lib_mqtt.event.ConnectEvent
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.basic.broadcast.NetworkChangeEvent
import com.belvirex.common.config.PathConfig
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.raldatro.lib_common_data.bean.PresetPositionBean
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent
import org.greenrobot.eventbus.EventBus

/**
 * The live-player screen. As an IBannerView it gets bannerPresenter results back through
 * onGetBannerContentSuccess and onGetBannerContentFail. Most of its state lives in the
 * data-binding object, so a flag such as liveEnable set in one method is what other handlers test
 * before acting.
 */
class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    /**
     * Static handlers and helpers. Each takes the activity as a parameter instead of using this,
     * and can still read the activity's private members because a companion sits in the class's
     * scope.
     */
    companion object {
        private const val BANNER_TYPE = 1
        private const val TAG = "RtcLivePlayer"


        /**
         * Decides whether the small PTZ button in the menu is shown. It measures the free space
         * between the bottom of linLiveMenu and the top of viewBottom on screen. Example: menu top
         * 800 px, menu height 300 px, bottom bar top 1500 px gives available = 1500 - 800 - 300 =
         * 400 px. At density 3 the 150 dp need is 450 px, so 450 <= 400 is false and the button
         * shows, unless the page is full screen.
         */
        private fun checkSmallPtzVisibility(cameraLiveActivity: CameraLivePlayerActivity) {
            val menuViewLocation = intArrayOf(0, 0)
            cameraLiveActivity.binding.linLiveMenu.getLocationOnScreen(menuViewLocation)
            val ptzViewLocation = intArrayOf(0, 0)
            cameraLiveActivity.binding.viewBottom.getLocationOnScreen(ptzViewLocation)
            // Both locations are screen coordinates from getLocationOnScreen, so the difference
            // stays correct even when the two views have different parents.
            val spaceForMenuView = ptzViewLocation[1] - menuViewLocation[1]
            val available = spaceForMenuView - cameraLiveActivity.binding.linLiveMenu.height
            val requireSpace = 150
            var show: Boolean
            val requireSpacePx: Int =
                QMUIDisplayHelper.dp2px(cameraLiveActivity, requireSpace)
            // 空间足够或者处于全屏状态时隐藏菜单小云台
            show = !(requireSpacePx <= available || cameraLiveActivity.binding.fullScreen)
            // The result only goes to the binding; the layout reacts to smallPtzShow.
            cameraLiveActivity.binding.smallPtzShow = show
        }


        /**
         * Sends the toolbar back arrow through onBackPressedSupport, so it passes the same ordered
         * checks as the hardware back key: full screen, then single-monitor full screen, then the
         * device list, then presets.
         */
        @JvmStatic
        fun onBackClick(activity: CameraLivePlayerActivity, v: View?) {
            activity.onBackPressedSupport()
        }

        /**
         * Flips fourSelected first and then acts on the new value. On entry the single live play
         * is paused and its monitors detached before both device objects go to the four-picture
         * view. If fourPictureView.cancelFullScreen() returns true, the method stops there and the
         * flag stays flipped. On exit, exitFourCamera destroys the grid and re-attaches this
         * device.
         */
        @JvmStatic
        fun onFourCameraClick(activity: CameraLivePlayerActivity, v: View?) {
            activity.binding.fourSelected = !activity.binding.fourSelected
            if (activity.binding.fourSelected) {
                if (activity.binding.fourPictureView.cancelFullScreen()) {
                    return
                }
                // Pausing and detaching before the grid starts keeps the single-view monitors from
                // decoding the same device at the same time as the grid.
                activity.liveService.pausePlay()
                activity.detachCamera()
                val myDeviceInfo = activity.myDeviceInfo
                if (myDeviceInfo != null) {
                    val deviceInfo = activity.mDeviceInfo
                    if (deviceInfo != null) {
                        activity.binding.fourPictureView.setCurrentDevice(myDeviceInfo, deviceInfo)
                    }
                }
                // The single-view controller is hidden and ptzShow forced on so the wheel stays
                // reachable for the grid.
                activity.binding.showMediaController = false
                activity.binding.ptzShow = true
            } else {
                activity.exitFourCamera()
            }
        }

        /**
         * Toggles one-plus-two mode. The new value is stored under "isOneAndTwoMode", which
         * initIntent and changeTitle read back on the next launch. It is pushed into the bottom
         * bar and the monitor. notSolidMenu is set to the opposite value. The volume panel is then
         * closed and its margin and bias recomputed, because the monitor layout has just changed
         * height.
         */
        @JvmStatic
        fun onOnePlusTwoClick(activity: CameraLivePlayerActivity, v: View?) {
            // Any over-exposure hint is closed first so it is not left over the new layout.
            activity.binding.multiMonitor.closeOverExposure()
            activity.binding.onePlusTwoMode = !activity.binding.onePlusTwoMode
            SharedPrefsManager.putBoolean(
                "isOneAndTwoMode",
                activity.binding.onePlusTwoMode
            )
            activity.binding.viewBottom.binding.onePlusTwoMode = activity.binding.onePlusTwoMode
            activity.binding.multiMonitor.switchOnePlusTwoMode(activity.binding.onePlusTwoMode)
            activity.binding.notSolidMenu = !activity.binding.onePlusTwoMode;
            activity.closeVolume()
            activity.setSwitchViewMargin()
            activity.updateVolumePosition()
        }

        /**
         * Toggles the small preview windows and tells the monitor to show or hide them to match.
         */
        @JvmStatic
        fun onSmallWindowClick(activity: CameraLivePlayerActivity, v: View?) {
            activity.binding.smallWindows = !activity.binding.smallWindows
            activity.binding.multiMonitor.showHideSmallWindow(activity.binding.smallWindows)
        }

        /**
         * Returns at once when isBallStream is false. Otherwise it flips the landscape PTZ
         * button's selection and makes the landscape wheel visible to match.
         */
        @JvmStatic
        fun onLandPtzClick(activity: CameraLivePlayerActivity, view: View?) {
            if (activity.binding.multiMonitor.isBallStream == false) return
            activity.binding.ivLandPtz.setSelected(!activity.binding.ivLandPtz.isSelected())
            activity.binding.steeringWheelViewLand.setVisible(activity.binding.ivLandPtz.isSelected())

        }

        /**
         * Converts a touch point on the monitor at index 1 into a 1920x1080 frame. The
         * multiplication runs before the integer division, so little precision is lost. Example:
         * pointX 540 on a monitor 1080 px wide gives 540 * 1920 / 1080 = 960. The scaled point is
         * only logged.
         */
        @JvmStatic
        fun onTouchUp(activity: CameraLivePlayerActivity, pointX: Int, pointY: Int) {
            LogUtil.d("RtcLivePlayer", "onTouchUp, centerX:" + pointX + ",centerY =" + pointY)
            val monitorSize = activity.binding.multiMonitor.getMonitorSize(1)
            val x = pointX * 1920 / monitorSize.width
            val y = pointY * 1080 / monitorSize.height
            LogUtil.d("RtcLivePlayer", "pointX:" + x + "   pointY:" + y + "   curQuality:" + activity.curQuality)
        }

        /**
         * Drops the click when interruptOverClick() returns false. Recording is stopped before the
         * quality picker opens, because picking a quality runs onSelectedQuality, which restarts
         * play with playLive(false).
         */
        @JvmStatic
        fun onQualityClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!CommonUiHelper.interruptOverClick()) return
            activity.enableRecording(false)
            activity.medialControllerHelper.selectQuality(
                activity.mDeviceInfo,
                activity.binding.fullScreen,
                activity.curQuality
            )
        }

        /**
         * Needs a device record. receiveSnapshotCommand queues a cover capture one second later,
         * then the settings page opens through launchForSetting, so its result comes back to this
         * activity's callback. The page gets the device under "DEVICE_INFO" and the local-mode
         * flag under "isLocalMonitor".
         */
        @JvmStatic
        fun onSettingClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!CommonUiHelper.interruptOverClick()) return
            if (activity.mDeviceInfo == null) return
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
            activity.launchForSetting.launch(intent)
        }

        /**
         * The three intercom click handlers all call voiceIntercom(true), so each of them toggles
         * the talk session and shows a toast.
         */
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

        /**
         * Opens the share page with the current device record under "DEVICE_INFO", which is null
         * when the lookup in initIntent found nothing.
         */
        @JvmStatic
        fun onShareClick(activity: CameraLivePlayerActivity, view: View?) {
            val intent = Intent(activity, NewShareDeviceActivity::class.java)
            intent.putExtra("DEVICE_INFO", activity.mDeviceInfo)
            activity.startActivity(intent)
        }

        /**
         * Hides the volume panel and restores the cloud entry and banner it had hidden.
         */
        @JvmStatic
        fun onCloseVolumeClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.closeVolume()
        }

        /**
         * Goes through changeSoundVolume(true), which switches listening on or off according to
         * binding.isOpenSound and shows a toast naming the action.
         */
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

        /**
         * Opens or closes the device-switch list under the title. When the popup is hidden and no
         * list has been loaded yet, it searches devices of the same camera type and hands the
         * result to RtcSearchCallback. When a list is already cached, it shows it and turns the
         * title arrow up. When the popup is showing, it is dismissed and the arrow turned back.
         */
        @JvmStatic
        fun onSpinnerToggleClick(activity: CameraLivePlayerActivity, view: View?) {
            if (!activity.spinnerPopWindow.isShowing) {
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

        /**
         * Shows the steering-wheel popup anchored under linSteer.
         */
        @JvmStatic
        fun onSteerWheelClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.steerWheelPop.showPop(activity.binding.linSteer)
        }

        /**
         * Acts only when the last banner data has a cloud banner. It records a tracking event with
         * banner id 1 and the banner's button text (empty when null), then opens the cloud
         * purchase flow.
         */
        @JvmStatic
        fun onCloudBannerClick(activity: CameraLivePlayerActivity, view: View?) {
            activity.bannerData?.cloudUserBanner?.let {
                EventTracer.typeUmeng().eventId("live_cloud_new_banner_click")
                    .addAttribute("live_banner_id", 1)
                    .addAttribute("button_status", it.button ?: "")
                    .trace()
                activity.toBuyCloudActivity()
            }
        }

        /**
         * Acts only when the last banner data has an algorithm banner. BannerHelp gets that
         * banner's title and url, the event names, banner id 2 and the device uid, or an empty uid
         * when there is no device.
         */
        @JvmStatic
        fun onAlgBannerClick(activity: CameraLivePlayerActivity, view: View?) {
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


        /**
         * Second step of the first-run guide, run after layout so widths are real. maxScroll2 is
         * how far the bottom bar's horizontal content can scroll. Example: content 1400 px in a
         * 1080 px scroll view gives 320, so the guide is shown. Content that fits gives 0 or less
         * and goes straight to the quality guide in getZoomThree.
         */
        private fun showGuideLayout2AfterLayout(act: CameraLivePlayerActivity) {
            val childView = act.binding.viewBottom.binding.viewHorizontal.getChildAt(0)
            val childViewWidth = childView.width
            val horizontalScrollViewWidth = act.binding.viewBottom.binding.viewHorizontal.width
            val maxScroll2 = childViewWidth - horizontalScrollViewWidth
            LogUtil.i("RtcLivePlayer", "maxScroll2 = $maxScroll2")
            if (maxScroll2 <= 0) {
                act.getZoomThree()
                return
            } else {
                // While the guide shows, the bottom bar becomes a 60 dp rounded white card with 14
                // dp side margins and a 10 dp bottom margin, so the highlight frames it.
                val params = act.binding.viewBottom.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(QMUIDisplayHelper.dp2px(act, 14), 0, QMUIDisplayHelper.dp2px(act, 14),  QMUIDisplayHelper.dp2px(act, 10))
                params.height = QMUIDisplayHelper.dp2px(act, 60)
                act.binding.viewBottom.layoutParams = params
                act.binding.viewBottom.setBackgroundResource(R.drawable.bg_r8_ffffff)
                // Curtain highlights viewBottom and draws guide_four_bottom_layout above it. The
                // guide_know_tv button closes it, restores the bar and chains to the next guide.
                Curtain(act)
                    .with(act.binding.viewBottom)
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(
                        R.id.guide_know_tv
                    ) { _, guide ->
                        guide.dismissGuide()
                        act.binding.viewBottom.setBackgroundResource(R.color.white)
                        val params2 = act.binding.viewBottom.layoutParams as ViewGroup.MarginLayoutParams
                        // WRAP_CONTENT undoes the fixed 60dp guide height. The margins are zeroed
                        // as well, so the bar goes back to its normal layout.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        params2.setMargins(0, 0, 0, 0)
                        act.binding.viewBottom.layoutParams = params
                        act.getZoomThree()
                    }
                    .show()
            }
        }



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
     * SDK-side form of the device, made from mDeviceInfo by P2pDataHelp. Every liveService call
     * uses it, so it is rebuilt each time mDeviceInfo is replaced: on a device switch and on a
     * result from the settings page.
     */
    private var myDeviceInfo: MYDeviceInfo? = null
    /**
     * App-side device record. DeviceConfig checks, share permissions, cloud state and titles all
     * read it. It stays null when the uid in the launch intent matches no device.
     */
    var mDeviceInfo: NewDeviceInfo? = null
    /**
     * Set by onNewIntent. showPtzCalibrateDialog uses it in preference to the launch intent.
     */
    private var newIntent: Intent? = null
    /**
     * Which monitor was full screen when recording started, with 0 meaning no single one, so every
     * channel records. It is saved only on start, so stopping targets the same channels even after
     * the layout changes.
     */
    private var recordFullScreen = 0
    /**
     * Set from "isTouchInCall". On the first connect it starts a full-duplex call on its own, and
     * it is cleared once the call starts, stops or is refused.
     */
    private var isOnTouchCall = false
    /**
     * Whether talk works as push-to-talk (true) or as an open call (false). DeviceConfig sets it;
     * a touch call forces it false until that call ends.
     */
    private var isTalkSimplex = false
    private var isBind = false
    /**
     * Running count handed to the carrier flow-package query; it goes up by one for each query
     * sent from queryFlowPkgRunnable.
     */
    private var times = 0
    /**
     * Devices offered in the title drop-down. RtcSearchCallback fills it, and showSpinnerWindow
     * marks the current device before showing it.
     */
    var switchDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>? = null
    /**
     * Non-empty only for the device models picked in initData. Together with capacity it decides
     * whether the battery views show and whether power is requested over MQTT.
     */
    private var authKey: String? = null
    /**
     * Battery level as text, read from local or remote properties in initData.
     */
    private var capacity: String? = null
    /**
     * The quality last asked for. The label switches to it only after the device confirms the
     * change in setPreviewDefinition.
     */
    var tempQuality = 0
    /**
     * Latest time reported for the third camera, written by the camera time listener and by
     * gun2TimeHelper.
     */
    var gun2Time = 0L
    var gun2TimeStr = ""
    /**
     * Queue for popups; cloud guide dialogs are added as builders and started with startPopup.
     */
    private val queue = PopWinQueue(this)

    /**
     * Makes sure at most one low-battery dialog shows during the life of this activity.
     */
    private var showLowerPowerDialog = false
    /**
     * How many images the current snapshot must save. captureCount counts saved ones, and the
     * saved-to-album popup shows once the two are equal.
     */
    private var needCaptureCount = 0
    private var captureCount = 0
    /**
     * Reset to 0 each time the camera connects.
     */
    private var retryCount = 0
  /**
   * Shared live service from LiveServiceFactory, fetched on first use.
   */
  private val liveService: MYLiveServiceImpl by lazy { LiveServiceFactory.liveService }

    /**
     * Last known device volumes. aiVolume follows sbRadio and aoVolume follows sbSpeaker. Both are
     * sent together in setVolume and shown with a % sign.
     */
    private var aiVolume: Int = 0
    private var aoVolume: Int = 0
    /**
     * Permissions granted to a device shared with this account. initSharePermission resets and
     * refills them; only the shared-device branch of setShareAccountUI and defaultShowCloud read
     * them.
     */
    private var sharedDeviceCanPlaybackVideo = false
    private var sharedDeviceCanCloudControl = false
    private var sharedDeviceCanVoiceIntercom = false
    /**
     * Last banner data that loaded, read by the cloud and algorithm banner click handlers.
     */
    private var bannerData: QueryUserBannerResponse.Data? = null

    /**
     * Countdown for a cloud service about to expire. It is cancelled before a new one replaces it
     * and again in onDestroy, so ticks never reach a destroyed page.
     */
    private var timer: CountDownTimer? = null
    /**
     * Creation time. onConnectAction ignores connection events for the first 3000 ms after it.
     */
    private var loadTime: Long = 0
    /**
     * Set when another player takes over or play was already released. onDestroy then skips
     * releasePlay.
     */
    private var changeDeviceClick = false

  internal val cloudViewModel by lazy { ViewModelProvider(this).get(CloudViewModel::class.java) }

    /**
     * Linkage flags written by the linkage view's touch listener. While it is being touched the
     * media controller is hidden.
     */
    private var mLinkageViewIsBottom = false

    private var mLinkageViewIsOnTouch = false

    /**
     * Set in onStop when the SD-card playback page is now on top. onStart then registers the
     * monitor views with the service again before play restarts.
     */
    private var is2Playback: Boolean = false
    lateinit var binding: ActivityCameraLivePlayerBinding
    private var reconnectFlag = true
    /**
     * Presenter for the cloud and algorithm banners, created on first use; it answers through the
     * IBannerView callbacks.
     */
    private val bannerPresenter: IBannerPresenterImpl by lazy {
        IBannerPresenterImpl(
            this
        )
    }//banner的Presenter



    val ptzHelper by lazy {
        PtzHelper()
    }

    /**
     * Times the third-camera stream. It writes the formatted time into gun2TimeStr and reads frame
     * times from the monitor.
     */
    private val gun2TimeHelper: Gun2TimeHelper by lazy {
        Gun2TimeHelper(this).apply {
            onTimeCallBack = { timeStr -> gun2TimeStr = timeStr }
            onGetFrameTime = { binding.multiMonitor.getFrameTime() }
        }
    }

    /**
     * Quality picker and recording-time display, created on first use with the quality of that
     * moment. Picking a quality stores it in both curQuality and tempQuality, asks the device for
     * it, and restarts play without the loading overlay. The recording time goes into
     * tvRecordTime.
     */
    internal val medialControllerHelper: MedialControllerHelper by lazy {
        MedialControllerHelper(this, curQuality).apply {
            onSelectedQuality = { quality ->
                curQuality = quality
                // the camera is asked for it; its answer sets the label
                tempQuality = quality
                setPreviewDefinition(quality)
                playLive(false)
            }
            onTimeCallBack = { timeStr -> binding.tvRecordTime.text = timeStr }
        }
    }

    /**
     * Small steering-wheel popup built by ptzHelper; CameraLivePlayerSteerWheelListener gets its
     * events.
     */
    private val steerWheelPop: SteerWheelPop by lazy {
        ptzHelper.createSmallWheelView(this, CameraLivePlayerSteerWheelListener(this))
    }

    /**
     * PTZ calibration helper, registered as a lifecycle observer in onCreate.
     */
    private val mPtzCalibrateHelper by lazy { PtzCalibrateHelper(this) }
    private val cameraAdapter: MyAdapter by lazy {
        MyAdapter(
            this, null
        )
    }


    /**
     * Drop-down for switching devices without leaving the page. Selecting the current device, or
     * none, only closes the list. A device that is not an RTC device opens the other player and
     * finishes this one, with changeDeviceClick set so onDestroy leaves play alone. An RTC device
     * resets privacy, presets, volume and zoom UI, releases the current play, replaces both device
     * objects, and runs initData, initCamera and attachCamera in that order.
     */
    private val spinnerPopWindow: SpinnerPopWindow by lazy {
        SpinnerPopWindow(this, null).apply {
            setAdapter(cameraAdapter)
            setItemSelectListener { info ->
                dismiss()
                binding.tvTitle.tag = true
                changeTitleBar(false)

                if (info == null) return@setItemSelectListener

                if (TextUtils.equals(info.uId, mDeviceInfo?.uId)) {
                    return@setItemSelectListener
                }
                if (!info.isRtcDevice) {
                    changeDeviceClick = true

                    Router.toPlayerActivity(this@CameraLivePlayerActivity, info)
                    finish()

                    return@setItemSelectListener;
                }
                binding.statusView.showPrivacy(false)
                binding.isPrivacyHide = false


                //关闭预置点
                dismissPreset()
                closeVolume() //关闭声音
                binding.is4gSignal = false//隐藏信号
                binding.zoomRuleView.setVisible(false)
                binding.linPrivacyHide.setVisible(false)
                binding.statusView.showPrivacy(false)

                Log.d("RtcLivePlayer" ,"startTime:" + System.currentTimeMillis())


                // Play is released before the device objects are swapped, so the release still
                // targets the old session.
                liveService.releasePlay()


                //更换一个新的设备
                mDeviceInfo = info
                myDeviceInfo =
                    P2pDataHelp.deviceInfoTranMYDeviceInfo(
                        info
                    )

                // initData refreshes the binding flags and queries from the new record before the
                // monitors are set up, and attachCamera then starts play.
                initData()

                reconnectFlag = true;

                initCamera(myDeviceInfo)
                attachCamera(myDeviceInfo)
                Log.d("RtcLivePlayer" ,"endTime:" + System.currentTimeMillis())


            }
        }
    }

    /**
     * 定时查询流量卡套餐
     */
    private val queryFlowPkgRunnable: Runnable by lazy {
        Runnable {
            // 如果Activity已经退出，跳过本次查询
            if (isExit()) {
                return@Runnable
            }
            val info = mDeviceInfo ?: return@Runnable
            if (DeviceConfig.isCUQueryFlowPkg(info)) {
                // Only sent when uid and iccid are present, networkType is "2" and leftUsage is
                // not "0"; the reschedule below happens even when these fail.
                if (!(TextUtils.isEmpty(info.uId)) && !(TextUtils.isEmpty(info.iccid)) && "2" == info.networkType && ("0" != info.leftUsage)) {
                    times++
                    queryFlowPkgPresenter.queryFlowPkg(
                        mDeviceInfo?.uId,
                        mDeviceInfo?.iccid,
                        times
                    )
                }
                postNextQuery()
            } else if ("CT" == mDeviceInfo?.networkCarrier) {
                // The second branch compares leftUsage with "0.0", not "0". A success answer also
                // calls postNextQuery, but postNextQuery first removes the pending run, so only
                // one stays queued.
                if (!(TextUtils.isEmpty(mDeviceInfo?.uId)) && !(TextUtils.isEmpty(mDeviceInfo?.iccid)) && "2" == info.networkType && ("0.0" != info.leftUsage)) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo?.uId)
                }
                postNextQuery()
            }
        }
    }


    // 云存储过期提示框
    private val expiredCloudStorageDialog: ConfirmOrCancelDialog by lazy {
        ConfirmOrCancelDialog(this, getString(R.string.tips),
            getString(R.string.cloud_storage_expired_need_renew),
            getString(R.string.cancel), getString(R.string.ok))
            .apply {
            setOnClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftBtnClick() = dismiss()
                override fun onRightBtnClick() {
                    dismiss()
                    Router.toCloudStorageActivity(this@CameraLivePlayerActivity, mDeviceInfo)
                }
                override fun onKeyBack() {}
            })
        }
    }


    /**
     * A failed card query does nothing here, so the next run is still the one queryFlowPkgRunnable
     * posted itself.
     */
    private val queryAliCardInfoPresenter: QueryAliCardInfoPresenterImpl by lazy {
        // Card info coming back sets the next query ten minutes later.
        QueryAliCardInfoPresenterImpl(object : QueryAliCardInfoView {
            override fun queryAliCardSuccess(result: QueryAliCardInfoResponse?) = postNextQuery()
            override fun queryAliCardFail(errorCode: String?) {}
        })
    }

    /**
     * Flow-package presenter; CameraLivePlayerQueryFlowPkgView gets its results.
     */
    private val queryFlowPkgPresenter: QueryFlowPkgPresenterImpl by lazy {
        QueryFlowPkgPresenterImpl(CameraLivePlayerQueryFlowPkgView(this))
    }

    /**
     * Kept as a Lazy object instead of a plain delegate so onDestroy can test isInitialized and
     * unregister it from EventBus without building it just to tear it down. It is built with the
     * mDeviceInfo of its first use.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy {
        PresetFunction(this, mDeviceInfo).apply {
            setOnSnapshotAction { filePath, snapshotTime, snapCallback ->//截图在画面上完成后再回调结果
                LogUtil.d("RtcLivePlayer", "setOnSnapshotAction path:" + filePath)
                // The ball lens picture is saved to filePath, then the result goes back.
                binding.multiMonitor.snapshotBallForResult { bitmap ->
                    SnapshotHelper.asyncSaveBitmap(bitmap, filePath) { success -> snapCallback?.onSnapshot(filePath, success) }
                }
            }
        }
    }

    /**
     * Posted five seconds ahead by showMediaController for single-lens devices; it hides the
     * controller unless the page is finishing or destroyed.
     */
    private val hideControllerRunnable: Runnable by lazy {
        Runnable {
            if (isExit()) return@Runnable
            hideMediaController()
        }
    }
    /**
     * Restarts play without the loading overlay.
     */
    private val replayRunnable: Runnable by lazy {//重连
        Runnable {
            playLive(false)
        }
    }

    /**
     * Single-thread scheduler made by updateAddOrSubtract and shut down by stopAddOrSubtract, so
     * at most one repeating task runs at a time.
     */
    private var scheduledExecutor: ScheduledExecutorService? = null
    // 设置页返回：取消时关闭页面，成功时刷新设备信息并按运营商重新查询流量卡
    private val launchForSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                finish()
                return@registerForActivityResult
            }
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo(
                    data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo,
                    data.getStringExtra("dev_uid")
                )
                // The card queries here run only while statusView.isOutLoadShow is true. The
                // carrier branch here uses the two-argument query, which sends no counter.
                if (binding.statusView.isOutLoadShow) {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        if (DeviceConfig.isCUQueryFlowPkg(deviceInfo)) {
                            if (!TextUtils.isEmpty(mDeviceInfo?.getUId())
                                && !TextUtils.isEmpty(mDeviceInfo?.getICCID())
                            ) {
                                queryFlowPkgPresenter.queryFlowPkg(
                                    mDeviceInfo?.getUId(),
                                    mDeviceInfo?.getICCID()
                                )
                            }
                        } else if ("CT" == mDeviceInfo?.getNetworkCarrier()
                            && !TextUtils.isEmpty(mDeviceInfo?.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo?.getICCID())
                        ) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo?.getUId())
                        }
                    }
                }
            }
        }

    /**
     * Touch handling for the three intercom buttons. The lambdas supply, in order: the simplex
     * flag, whether live is on, the audio permission check, start or stop of speaking (which also
     * sets the intercom flag in both bindings), a touch listener that redraws the intercom UI, the
     * sound flag, voice monitoring on or off, and intercom on or off for the current device.
     */
    private val voiceTouchHelper = VoiceTouchHelper(this,
        { isTalkSimplex },
        { binding.liveEnable },
        { hasRecordAudioPermission(
            getString(R.string.audio_permission_hint),
            getString(R.string.audio_permission_title),
            getString(R.string.audio_permission_content)
        ) },
        { isSpeak ->
            myDeviceInfo?.let { liveService.cmdStartSpeak(it, isSpeak) }
            binding.intercom = isSpeak
            binding.viewBottom.binding.intercom = isSpeak
        },
        object : VoiceTouchHelper.TouchListener {
            override fun onTouch(isOpen: Boolean) {
                initIntercomUI()
            }
        },
        { binding.isOpenSound },
        { isOpen ->
            myDeviceInfo?.let {
                if (isOpen) liveService.voiceMonitor(it) else liveService.stopVoiceMonitor(
                    it
                )
            }
        },
        { isOpen ->
            myDeviceInfo?.let {
                if (isOpen) liveService.intercom(it, isTalkSimplex) else liveService.stopIntercom(
                    it
                )
            }
        })

    /**
     * Starts at 3, which updateQualityUi labels super clear, until the device reports its real
     * quality.
     */
    private var curQuality = 3

    /**
     * True only after an intercom start reports success. stopSpeaking does nothing while it is
     * false.
     */
    private var speeking: Boolean = false

    /**
     * Popup helper kept between snapshots so getPopupWindowHelper can reuse it.
     */
    private var mPopupWindowHelper: PopupwindowHelper? = null

    /**
     * Binds the monitors to the service for this device type, sets the cover image for the device
     * uid, and makes the monitor's play button replay without the overlay. Then playLive() starts
     * with the loading overlay. onStart, the retry and wake-up buttons, network and connection
     * events, and device switches all call it.
     */
    private fun attachCamera(info: MYDeviceInfo?) {
        if (info == null) return
        binding.multiMonitor.attachCamera(liveService, info.deviceType)
        binding.multiMonitor.setCover2Show(switchRtcCameraType(info.deviceType), mDeviceInfo?.uId ?: "")
        binding.multiMonitor.setOnPlayClick {
            binding.multiMonitor.checkIfNeedLoading()
            playLive(false)
        }
        playLive()
    }

    /**
     * Back to portrait. The titles are restored, small windows and the landscape wheel are hidden,
     * and the share UI is applied again because ptzShow and the bottom entries may have changed
     * while in landscape.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun cancelFullScreen() {
        LogUtil.i("RtcLivePlayer", "取消全屏")
        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        binding.smallWindows = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        cancelFullScreen(this)
        binding.ivLandPtz.isSelected = false
        binding.steeringWheelViewLand.visibility = View.GONE
        setShareAccountUI()
    }

    /**
     * Leaves full screen at once when sound, talk and recording are all off. Otherwise the exit
     * waits 600 ms after stopping them.
     */
    private fun cancelFullScreenPre() {
        if (!binding.isOpenSound && !speeking && !binding.recording) {
            cancelFullScreen()
        } else {
            // Stop sound, talk and recording first, then leave full screen a little later
            stopEventWhenCancelFullScreen()
            binding.multiMonitor.postDelayed({
                cancelFullScreen()
            }, 600)
        }
    }

    /**
     * Drops quick repeat clicks and needs storage permission. With a valid SD card the
     * four-picture view takes its own snapshot. Otherwise captureCount is reset and
     * needCaptureCount set to the number of images the monitor will deliver; the capture callbacks
     * in initTextureView save them. Without a valid card nothing happens.
     */
    private fun capture(view: View) {
        if(!CommonUiHelper.interruptOverClick()) return
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)
        ) return
        if (SDCardUtil.isSDCardValid()) {
            mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper).showSavedImages2Album(this)
            if (binding.fourSelected) {
                binding.fourPictureView.snapshot()
                return
            }
            captureCount = 0
            needCaptureCount = binding.multiMonitor.snapshot()
        }
    }

    /**
     * Only for single-monitor devices. true stretches itemFlow to the parent's end with width 0,
     * which with ConstraintLayout means match constraints; false returns it to wrap-content with
     * no end constraint. onConfigurationChanged calls it with true in landscape and false in
     * portrait.
     */
    private fun changeBar(showTitle: Boolean) {
        if (isSingleMonitor(myDeviceInfo)) {
            if (showTitle) {
                val itemFlow = binding.itemFlow
                val lp = itemFlow.layoutParams as ConstraintLayout.LayoutParams
                lp.width = 0
                lp.endToEnd = constraintParentId
                itemFlow.layoutParams = lp
            } else {
                val itemFlow = binding.itemFlow
                val lp = itemFlow.layoutParams as ConstraintLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                itemFlow.layoutParams = lp
            }
        }
    }

    /**
     * 270 requests normal landscape. Leaving full screen also tears down any four-picture grid
     * through quitFullScreenOnFourCameraView.
     */
    private fun changeFullScreen(view: View) {
        if (!binding.fullScreen) {
            setFullScreen(270)
        } else {
            quitFullScreenOnFourCameraView()
        }
    }

    /**
     * The toast text is picked before the state changes, so it names the action about to happen.
     */
    private fun changeSoundVolume(showTip: Boolean) {
        if (showTip)
            ToastUtil.showShort(if (!binding.isOpenSound) R.string.opennig else R.string.stopping)
        if (binding.isOpenSound) {
            stopListening()
        } else {
            openListening()
        }
    }

    /**
     * Title style for camera types 2 and 4, as chosen in initView. The status bar goes dark with
     * white icons, the monitor is pinned to the parent top so the transparent title overlays the
     * video, and threeType is set so setShareAccountUI later picks the white setting icons.
     */
    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)
        setSwitchViewMargin()
        binding.threeType = true
        binding.viewTitle.background = null
        binding.ivBack.setImageResource(R.drawable.ic_return_back_write)
        binding.tvTitle.setTextColor(resources.getColor(R.color.white))
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.camera_up_write, 0)
        binding.ivDeviceShare.setImageResource(R.drawable.show_device_share_write)
        binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write)

        binding.onePlusTwoMode = SharedPrefsManager.getBoolean("isOneAndTwoMode", false)
        val multiMonitorLayout =  binding.multiMonitor.layoutParams as ConstraintLayout.LayoutParams
        multiMonitorLayout.topToBottom = ConstraintLayout.LayoutParams.UNSET
        multiMonitorLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        multiMonitorLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        binding.multiMonitor.layoutParams = multiMonitorLayout
        binding.viewBottom.setOnePlusTwoMode(binding.onePlusTwoMode)
        if (!binding.onePlusTwoMode) {
            binding.notSolidMenu = true
        }
    }

    /**
     * Types below 2 only swap the title arrow. Other types switch the whole bar between white with
     * dark icons while the list shows and transparent with white icons otherwise. The setting icon
     * keeps its "up" variant when the device hasNew.
     */
    internal fun changeTitleBar(show: Boolean) {
        val cameraType = myDeviceInfo?.deviceType?.let { switchRtcCameraType(it) } ?: 0
        if (cameraType < 2) {
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                if(show) R.drawable.camera_up else R.drawable.camera_down, 0)
            return
        }
        binding.viewTitle.setBackgroundResource(if (show) R.color.white else R.color.transparent_color)
        binding.ivBack.setImageResource(if (show) R.drawable.ic_return_back else R.drawable.ic_return_back_write)
        binding.tvTitle.setTextColor(if (show) resources.getColor(R.color.textColorMain) else resources.getColor(R.color.white))
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
            if (show) R.drawable.camera_up else R.drawable.camera_up_write, 0)
        binding.ivDeviceShare.setImageResource(if (show) R.drawable.show_device_share else R.drawable.show_device_share_write)
        binding.ivDeviceSetting.setImageResource(if (show) (if(mDeviceInfo?.hasNew == true) R.drawable.show_device_setting_up else R.drawable.show_device_setting)
            else (if(mDeviceInfo?.hasNew == true) R.drawable.show_device_setting_up_write else R.drawable.show_device_setting_write))
    }

    private fun checkIfShowSmallPtz() {
        // Runs later on viewBottom's queue, once the menu and the bottom bar are laid out.
        binding.viewBottom.post { checkSmallPtzVisibility(this) }
    }


    /**
     * When the volume panel is open on a single-lens device, it brings back the cloud entry and
     * banner that onVolumeClick hid. Local play never shows cloud. A device for which
     * notSupportCloudFunctionV2 is true shows it only when csDisplay is not NOT_SUPPORT. The panel
     * flag ends false in every case.
     */
    private fun closeVolume(){
        if (binding.volumeSelected) {
            if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                when {
                    //本地视频：隐藏云视频
                    binding.isLocal -> {
                        binding.showCloud = false
                    }

                    //在线视频
                    else -> if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                        if (!"NOT_SUPPORT".equals(mDeviceInfo?.getCSDisplay(), true)) {
                            binding.showCloud = true
                        }
                    } else {
                        binding.showCloud = true
                    }
                }
                showBanner()
            }
        }
        binding.volumeSelected = false
    }

        //云视频
    internal fun cloudClick() {
        val deviceInfo: NewDeviceInfo = mDeviceInfo ?: return
        if (deviceInfo.selfDevice() && showRedPkg(deviceInfo)) {
            VasProvisionModelImpl.getInstance()
                .vasOpenDetail(this, deviceInfo, true, null, false)
        } else {
            if ("NOT_SUPPORT".equals(deviceInfo.getCSDisplay(), true)) {
                //不支持云视频服务
                ToastUtil.showShort(R.string.device_not_support_cloud_storage)
            } else if ("EXPIRED".equals(deviceInfo.getCSDisplay(), true)) {
                if (!expiredCloudStorageDialog.isShowing) {
                    expiredCloudStorageDialog.show()
                }
            } else {
                if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
                    if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3) {
                        //已开通AI云视频服务
                        MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                    } else {
                        //已开通普通云视频服务
                        val intent:Intent = Intent(
                            this@CameraLivePlayerActivity,
                            CloudVideoListActivity::class.java
                        )
                        intent.putExtra("DEVICE_INFO", deviceInfo)
                        startActivity(intent)
                    }
                } else {
                    //未开通任何云视频服务
                    toBuyCloudActivity()
                }
            }
        }
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
            .addAttribute(
                "button_status",
                if (deviceInfo.deviceInfo.hasPromotion == 1) "active" else "inactive"
            )
            .trace()
    }

    /**
     * Fills the cloud banner from the server data. Local play hides the whole banner. A device
     * without cloud support hides cloud, AI and banner. Otherwise title, content, button text,
     * expiry label, icon and countdown are set from the banner status.
     */
    private fun cloudState(cloud: QueryUserBannerResponse.Data.CloudUserBanner) {
        val title: String? = cloud.title
        val content: String = cloud.content ?: ""
        val button: String? = cloud.button
        val expireTime: Long = cloud.expireTime
        if (binding.isLocal) {
            binding.showBanner = false
            return
        }
        binding.showCloud = false
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            binding.showCloud = false
            binding.showAi = false
            binding.showBanner = false
        } else {
            binding.showCloud = true
            LogUtil.e("RtcLivePlayer", "mDeviceInfo.getCSDisplay():" + mDeviceInfo?.getCSDisplay())
            LogUtil.e("RtcLivePlayer", "mDeviceInfo.getIsClaimVas():" + mDeviceInfo?.getIsClaimVas())
            binding.tvCloudeTitle.text =
                (if (TextUtils.isEmpty(title)) getString(R.string.cloud_storage) else title)

            // Marks the remaining-days number in red. Example: content with "仅剩" at index 4 and
            // "天" at 8 gives index 6 after adding the two characters, and the span covers 6 up to
            // 9, so the number and the day character are coloured.
            var index: Int = content.indexOf("仅剩", 0, false) //获取开始的点，
            // Searching from max(index, 0) keeps the start valid when the first marker is missing;
            // the span is then skipped because index stays -1.
            val endIndex: Int = content.indexOf("天", maxOf(index, 0), false) //获取结束的点，
            val spanStr: SpannableStringBuilder = SpannableStringBuilder(content)
            if (index != -1 && endIndex != -1) {
                val span = ForegroundColorSpan(
                    ResUtils.getColor(R.color.color_FF3633)
                ) //需要先将Int类型的数据，转换为ForeGroundColorSpan类型的数据
                index += 2
                spanStr.setSpan(span, index, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置高亮度，（ForegroundColorSpan）
            }
            binding.tvCloudContent.text = if (TextUtils.isEmpty(spanStr)) getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) else spanStr
            binding.tvRenewNow.text = button
            // Statuses 3, 4 and 5 show the expiry label, which reads expired for 5 and about to
            // expire for 3 and 4.
            if (cloud.getBannerStatus() == 3 || cloud.getBannerStatus() == 4 || cloud.getBannerStatus() == 5) {
                binding.tvExpire.setVisible(true)
                if (cloud.getBannerStatus() == 5) {
                    binding.tvExpire.text = ResUtils.getString(R.string.expired)
                } else {
                    binding.tvExpire.text = ResUtils.getString(R.string.will_expire)
                }
            } else {
                binding.tvExpire.setVisible(false)
            }
            // Status -1 gets a grey cloud icon of 15 dp and the animated button background; other
            // statuses use the static background and no icon.
            if (cloud.getBannerStatus() == -1) {
                binding.tvExpire.visibility = View.GONE
                ResUtils.setCompoundDrawableRight(
                    this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui,
                    resources.getDimensionPixelSize(R.dimen.dp_15),
                    resources.getDimensionPixelSize(R.dimen.dp_15)
                )
                Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active)
                    .into(binding.ivRenewNow)
            } else {
                Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow)
                ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0)
            }
            if (cloud.getBannerStatus() == 4) { //进入云视频过期倒计时
                binding.tvCloudContent.visibility = View.GONE
                binding.llExpiredTimer.visibility = View.VISIBLE
                // Example: expireTime 90 000 000 ms ahead gives diff 90 000 000, so the timer view
                // shows the days format and ticks every 1000 ms. A diff of 0 or less starts no
                // timer, and the timer view keeps whatever it last showed.
                val diff: Long = expireTime - System.currentTimeMillis()
                if (diff > 0) {
                    updateTimerDisplay(diff, binding.llExpiredTimer)
                    if (timer != null) {
                        timer?.cancel()
                    }
                    // A new timer replaces any earlier one, so two countdowns never write the same
                    // view.
                    timer = object : CountDownTimer(diff, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer)
                        }

                        override fun onFinish() {
                            binding.tvCloudContent.setVisible(false)
                            updateTimerDisplay(0, binding.llExpiredTimer)
                        }
                    }.start()
                }
            } else {
                binding.tvCloudContent.visibility = View.VISIBLE
                binding.llExpiredTimer.visibility = View.GONE
            }
            binding.tvRenew.text = button
        }
    }

    //点击巡航设置
    internal fun cruiseSet() {
        if (binding.statusView.isOffLine()) {
            ToastUtil.showToast(
                resources
                    .getString(R.string.device_offline_no_operate)
            )
            return
        }

        if (null != mDeviceInfo && mDeviceInfo?.getPtzCoverState() == 1) {
            ToastUtil.showToast(
                resources
                    .getString(R.string.privacy_masking_open_function_no_use)
            )
            return
        }

        presentFunction.toCruiseSetActivity(
            5, mDeviceInfo,
            presentFunction.presetPositionList
        )
    }

    /**
     * False in local mode, when cloud storage is off in this build, or for devices without cloud
     * support or panoramic devices. Owners then follow the build's default. A shared device also
     * needs cloud permission and either that default or no playback permission.
     */
    private fun defaultShowCloud(): Boolean {
        return if (mDeviceInfo?.isLocalMode == true) false else if (CommonManager.isOpenCloudStorage() &&
            !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) &&
            !DeviceConfig.panoDevice(mDeviceInfo)) {
            if (mDeviceInfo != null && mDeviceInfo!!.selfDevice()) {
                //自己的设备
                CommonManager.isDefaultShowCloudStorage(packageName);
            } else {
                mDeviceInfo != null && mDeviceInfo!!.hasCloudStoragePermission() && (CommonManager.isDefaultShowCloudStorage(packageName) || !sharedDeviceCanPlaybackVideo)
            }
        } else {
            false
        }
    }

  /**
   * The PresetFunction is created on its first read, not when the activity is created.
   */
  private val presentFunction by presentFunctionLazy

  /**
   * Stops everything tied to the current play and unbinds the monitors. Listening, live, speaking,
   * intercom and recording are turned off before the monitors detach, so the stop calls still
   * reach the running session. onStop, device switches, sleep, offline and reconnects all call it.
   */
  private fun detachCamera() {
      if (binding.isOpenSound) stopListening()
      if (binding.liveEnable) {
          binding.liveEnable = false
          binding.viewBottom.setEnableLive(false)
      }
      speeking = false
      if (binding.intercom) {
          binding.intercom = false
          binding.viewBottom.binding.intercom = false
          myDeviceInfo?.let { liveService.stopIntercom(it) }
          initIntercomUI()
      }
      if (binding.recording) enableRecording(false)
      binding.multiMonitor.detachCamera()
  }

  /**
   * The ball monitor's on-screen PTZ is hidden first. The preset function's result decides whether
   * onBackPressedSupport leaves the page.
   */
  private fun dismissPreset(): Boolean {
      binding.multiMonitor.cameraBallMonitor?.showScreenPtz(false)
      return presentFunction.dismissPreset()
  }

  /**
   * 控制录像
   *
   * @param enable 是否录像
   * @param showToast 是否toast提示
   */
  private fun enableRecording(enable: Boolean, showToast: Boolean = false) {
      if (binding.recording == enable) return
      if (binding.fourSelected) {
          if (enable) {
              binding.fourPictureView.startRecord { recordResult ->
                  if (recordResult) {
                      openListening()
                      binding.recording = true
                      medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                  }
              }
          } else {
              binding.fourPictureView.stopRecord()
              stopListening()
              binding.recording = false
              medialControllerHelper.stopRecordShowToast()
          }
          return
      }
      // Saved only when starting, so stopping uses the same channel even if the user has since
      // left single full screen.
      if (enable) recordFullScreen = binding.multiMonitor.currentFullScreen
      val myDeviceInfo = this.myDeviceInfo ?: return
      val channelSize = getChannelSize(myDeviceInfo)
      if (recordFullScreen == 0) {
          var recordSuccess = false
          var recordChannel = 0
          if (enable) {
              // Records the channels one after another, starting with channel 0
              openRecord(recordChannel, object : MYScreenRecordListener() {
                  override fun recordResult(result: Boolean) {
                      if (result) recordSuccess = true
                      recordChannel++
                      if (recordChannel < channelSize) {
                          openRecord(recordChannel, this)
                      } else if (recordSuccess) {
                          binding.recording = true
                          medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                      }
                  }
              })
          } else {
              // Stopping when no monitor was full screen stops every channel from 0 to the channel
              // count minus 1, then listening, and resets the time display.
              for (i in 0 until channelSize) liveService.stopScreenRecord(myDeviceInfo, i)
              stopListening()
              binding.recording = false
              medialControllerHelper.startOrStopRecordCountTime(false, showToast)
          }
      } else {
          // DUAL 模式下，多屏监控返回3，需转换成2
          if (recordFullScreen == 3 && channelSize == 2) recordFullScreen = 2
          if (enable) openRecord(recordFullScreen, object : MYScreenRecordListener() {
              override fun recordResult(result: Boolean) {
                  if (result) {
                      binding.recording = true
                      medialControllerHelper.startOrStopRecordCountTime(true, showToast)
                  }
              }
          })
          else {
              liveService.stopScreenRecord(myDeviceInfo, recordFullScreen)
              stopListening()
              binding.recording = false
              medialControllerHelper.startOrStopRecordCountTime(false, showToast)
          }
      }
  }

  /**
   * Destroys the grid, re-attaches this device (which restarts play) and asks the device for its
   * quality to refresh the label. The wheel shows only when the ball monitor's stream id is 0.
   */
  private fun exitFourCamera() {
      binding.fourSelected = false
      stopSpeaking()
      stopListening()
      binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
      binding.fourPictureView.destroyFourCamera()
      val myDeviceInfo = this.myDeviceInfo
      myDeviceInfo?.let { attachCamera(it) }
      myDeviceInfo?.let {
          liveService.getVideoDefinition(myDeviceInfo, object : MYGetVideoDefinitionListener {
              override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                  updateQualityUi(videoDefinitionEnum.code)
              }
          })
      }
      binding.ptzShow = binding.multiMonitor.cameraBallMonitor?.videoMonitor?.streamId == 0
  }

  /**
   * 获取4G信号
   */
  private fun get4GInfo(){
      liveService.getOperatorsAndSignals(myDeviceInfo) { operators, result ->
          get4GInfoCallback(operators, result)
      }
  }

  /**
   * The 4G row: operator name and signal bars (0 none, up to 6 one bar ... above 24 five bars).
   */
  private fun get4GInfoCallback(operator: Operators?, signal: Int) {
      binding.is4gSignal = true
      when (operator) {
          Operators.ChinaMobile -> binding.tv4gsignalLand.setText(R.string.cm)
          Operators.ChinaUnicom -> binding.tv4gsignalLand.setText(R.string.cu)
          Operators.ChinaTelecom -> binding.tv4gsignalLand.setText(R.string.ct)
          Operators.ChinaBroadnet -> binding.tv4gsignalLand.setText(R.string.gd)
          else -> {}
      }
      // Example: signal 13 fails 12 and passes 18, so it shows signal_30.
      val drawable = resources.getDrawable(
          when {
              signal <= 0 -> R.drawable.signal_0
              signal <= 6 -> R.drawable.signal_10
              signal <= 12 -> R.drawable.signal_20
              signal <= 18 -> R.drawable.signal_30
              signal <= 24 -> R.drawable.signal_40
              else -> R.drawable.signal_50
          }
      )
      // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its natural
      // size first or it would draw empty.
      drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
      binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null)
  }

  /**
   * 云存banner数据
   */
  private fun getBannerData() {
      mDeviceInfo?.let { deviceInfo ->
          if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
              bannerPresenter.getBannerContent(1, deviceInfo.vasType?.toInt()?:0, deviceInfo.csDisplay, deviceInfo.uId, true)
          }
      }
  }

  /**
   * 获取镜像反转信息，单个
   */
  private fun getFlip() {
      val myDeviceInfo = this.myDeviceInfo
      if (myDeviceInfo?.isLocalMode == true) {
          LiveServiceFactory.getSettingService().getFlipMirror(myDeviceInfo, null)
      }
  }

  /**
   * 看到左右箭头，切换分辨率指引
   */
  private fun getZoomThree() {
      GuideHelper.showGuide(
              myDeviceInfo?.deviceType?.let { switchRtcCameraType(it) } ?: 0, this, binding.tvQuality, binding.tvQuality,
              binding.ivDeviceShare, binding.ivDeviceSetting, binding.onePlusTwoMode, { _, _ -> }
      )
  }


    /**
     * Also switches the menu background to the variant with rounded bottom corners, since no
     * banner sits under it.
     */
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

    /**
     * 4G devices without flow are skipped. An EXPIRED cloud state asks for a prompt message; the
     * answer arrives through csPromptMessageResponseLiveData.
     */
    private fun initCsPromotMessage() {
        if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
            return
        }
        // equals on the literal is null-safe: a null csDisplay never triggers the query.
        if (
            "EXPIRED".equals(
                mDeviceInfo?.csDisplay, ignoreCase = true
            )
        ) {
            cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid, 1, 1)
        }
    }

    // 能力集获取 初始化
    private fun initData() {
        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        mDeviceInfo ?: return
        // binding.isLocal is read here before it is reassigned from mDeviceInfo further down, so
        // this branch sees the value the binding already held. Only S6, S3 and A6K devices get a
        // key: the first 8 characters of devicePasswd (all of a shorter one).
        authKey = if (binding.isLocal) {
            ""
        } else if (DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isS3(mDeviceInfo)
            || DeviceConfig.isA6K(mDeviceInfo)) {
            mDeviceInfo?.devicePasswd?.take(8)
        } else {
            ""
        }
        // The MQTT globals are set here, before the preset-position command is dispatched further
        // down.
        CameraStatus.mMqttUri = mDeviceInfo?.mqttUrl
        CameraStatus.UID = mDeviceInfo?.uId
        binding.supportVolume = DeviceConfig.GetSupportVolume(mDeviceInfo)
        // The battery block runs only when authKey is not empty, so other devices never show
        // battery views or low-power dialogs.
        if (authKey?.isNotEmpty() == true) {
            var chargingStatus = 0
            if (binding.isLocal) {
                chargingStatus =
                    mDeviceInfo?.deviceInfo?.localProperties?.chargingStatus
                        ?: 0
                capacity =
                    mDeviceInfo?.deviceInfo?.localProperties?.capacity.toString()
            } else {
                // 是否在充电 & 电量
                chargingStatus = mDeviceInfo?.belvirexInfo?.properties?.chargingStatus?.toInt()?:0
                capacity =
                    mDeviceInfo?.belvirexInfo?.properties?.capacity.toString()
            }
            val show =
                !capacity.isNullOrEmpty() && !authKey.isNullOrEmpty()
            binding.batteryView.setVisible(show)
            binding.batteryViewLand.setVisible(show)
            // ⚡电池状态
            var batteryPower = 100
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
        // Asks the device for its preset positions; the answer arrives in
        // onResponse(GetPresetPositionResponseEvent).
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition())
        binding.isSelfDevice = mDeviceInfo?.selfDevice() == true
        binding.isLocal = mDeviceInfo?.isLocalMode ?: false
        binding.supportLinkage = DeviceConfig.supportIntelligentLinkage(mDeviceInfo)
        binding.supportVolume = DeviceConfig.GetSupportVolume(mDeviceInfo)
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            binding.multiMonitor.setMonitorRatio("4:3")
        }
        // Runs after isLocal and isSelfDevice are set, because setShareAccountUI reads both.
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
        // Set before initIntercomUI further down so the icons match the talk mode.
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

    /**
     * Maps the grid's events onto this page: recording ends, titles follow the selected device,
     * quality and PTZ state follow the grid, and the sound flag mirrors the grid.
     */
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
                updateQualityUi(curQuality)
                binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
            }


            // Both branches that do not hide call showMediaController() with no argument, which
            // flips binding.showMediaController instead of forcing it on.
            override fun onShowMediaController(isFourPicture: Boolean) {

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

            // fourSelected becomes the opposite of isNoFull.
            override fun changeSingleFullScreen(isNoFull: Boolean) {
                binding.setFourSelected(!isNoFull)
            }

            override fun changeVideoDefinition(curQuality: MYVideoDefinitionEnum) {
                updateQualityUi(curQuality.code)
            }

            override fun onDeviceOPenSound(info: MYDeviceInfo?, openSound: Boolean) {
                binding.setIsOpenSound(openSound)
            }

        })
    }


    /**
     * Looks the device up by uid. If none is found, both device objects stay null and most actions
     * return early. isLocal comes from the extra here, but initData later overwrites it with the
     * record's isLocalMode.
     */
    private fun initIntent(intent: Intent) {
        mDeviceInfo = MainPageHelper.getDeviceInfoById(intent.getStringExtra("deviceUid"))
        mDeviceInfo?.let {
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(it)
        }
        binding.isLocal = intent.getBooleanExtra("isLocalMode", false)
        myDeviceInfo?.isLocalMode = binding.isLocal
        isBind = intent.getBooleanExtra("isBind", false)
        isOnTouchCall = intent.getBooleanExtra("isTouchInCall", false)

        binding.setOnePlusTwoMode(SharedPrefsManager.getBoolean("isOneAndTwoMode", false))
    }

    /**
     * Picks icons and texts for the four cases of simplex or duplex talk while talking or idle, in
     * the main controls and the bottom bar alike.
     */
    private fun initIntercomUI() {
        if (isTalkSimplex) {
            binding.viewBottom.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter)
        } else {
            binding.viewBottom.binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter)
        }
        // 正在对讲
        if (binding.intercom) {
            // 对讲模式: 单工
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming)
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.release_end_intercom)
            } else {
                // 非单工
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing)
                binding.tvVoiceIntercom.setText(R.string.stop_phone)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.stop_phone)
            }
        } else {
            // 未在对讲
            // 对讲模式: 单工
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom)
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom)
            } else {
                // 非单工
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone)
                binding.tvVoiceIntercom.setText(R.string.start_phone)
                binding.viewBottom.binding.tvVoiceIntercom2.setText(R.string.start_phone)
            }
        }
    }


    /**
     * Wires all click, touch, seek and monitor listeners. It runs once in onCreate, before
     * initData, so handlers can fire with device fields still unset.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        // Intercepts clicks on the title bar
        binding.viewTitle.setOnClickListener { }
        binding.tvTitle.setOnClickListener { onSpinnerToggleClick(this, it) }
        binding.ivCloseFullScreen.setOnClickListener { changeFullScreen(it) }
        binding.ivSound1.setOnClickListener { changeSoundVolume(true) }
        binding.linSound.setOnClickListener { changeSoundVolume(true) }
        binding.tvVolume.setOnClickListener { onVolumeClick(it) }
        binding.linVolume.setOnClickListener { onVolumeClick(it) }
        binding.imgCloseVolume.setOnClickListener { closeVolume() }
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
                aiVolume = seekBar.progress
                setVolume()
                binding.tvRadioValue.text = "${seekBar.progress}%"
            }
        })
        // Same as sbRadio but for aoVolume.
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
                aoVolume = seekBar.progress
                setVolume()
                binding.tvSpeakerValue.text = "${seekBar.progress}%"
            }
        })
        binding.ivDeviceShare.setOnClickListener { onShareClick(this, it) }
        binding.ivDeviceSetting.setOnClickListener { onSettingClick(this, it) }
        // 全屏
        binding.ivFullScreen.setOnClickListener { changeFullScreen(it) }
        // 底部全屏
        binding.linFullScreen.setOnClickListener { changeFullScreen(it) }

        // PTZ监听
        ptzHelper.initView(binding.steeringWheelView,
            binding.steeringWheelViewLand,
            binding.steeringWheelView2,
            object : PtzHelper.TouchWheelListener {
                override fun onTouchUpWheel() {
                    if (!binding.fourSelected) {
                        stopPtz()
                    } else {
                        binding.fourPictureView.stopPtz(helper = ptzHelper)
                    }
                }

                override fun onTouchWheel(direction: MYPtzControlEnum) {
                    if (!binding.fourSelected) {
                        updatePtz(direction)
                    } else {
                        binding.fourPictureView.onTouchWheel(helper = ptzHelper, direction = direction)
                    }
                }
            })
        // 视频状态监听
        binding.statusView.apply {
            // 重新播放
            setOnTimeoutClick {
                if (!NetworkUtil.isAvailable() && !binding.isLocal) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                    return@setOnTimeoutClick
                }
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
                binding.viewBottom.setHidePreset(binding.multiMonitor.currentFullScreen == 2 || binding.multiMonitor.currentFullScreen == 3) // 切换屏幕的时候，隐藏或显示预置点
            }
            // Zoom changes from the monitor are sent to the device; a non-zero answer shows a
            // failure toast.
            setOnOpticalZoomSeek { zoom ->
                setZoom(zoom)
            }
        }
        // 截图
        binding.linCapture.setOnClickListener { capture(it) }
        binding.ivCapture1.setOnClickListener { capture(it) }
        // 录像
        binding.linRecord.setOnClickListener { videoClick(it) }
        binding.ivRecord1.setOnClickListener { videoClick(it) }
        binding.linVideoController.setOnClickListener { videoClick(it) }
        // The same intercom views get a touch listener and a click listener. Which one reacts to a
        // tap depends on whether VoiceTouchHelper consumes the touch.
        binding.linVoiceIntercom.setOnTouchListener(voiceTouchHelper)
        binding.ivVoiceIntercom1.setOnTouchListener(voiceTouchHelper)
        binding.viewBottom.binding.linVoiceIntercom2.setOnTouchListener(voiceTouchHelper)
        binding.linVoiceIntercom.setOnClickListener { voiceIntercom(true) }
        binding.ivVoiceIntercom1.setOnClickListener { voiceIntercom(true) }
        binding.viewBottom.binding.linVoiceIntercom2.setOnClickListener {
            voiceIntercom(true)
        }
        // Steering, cloud banner and AI banner work only while the status view shows no play
        // error.
        binding.linSteer.setOnClickListener {
            // 设备在线才能进行操作
            if (!binding.statusView.isPlayError) {
                onSteerWheelClick(this, it)
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        binding.linCloudBg.setOnClickListener {
            if (!binding.statusView.isPlayError) {
                onCloudBannerClick(this, it)
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        binding.linAiBg.setOnClickListener {
            if (!binding.statusView.isPlayError) {
                onAlgBannerClick(this, it)
            } else {
                ToastUtil.showToast(getString(R.string.operation_failed))
            }
        }
        // 底部监听器
        binding.viewBottom.setItemClick(object : BottomBarView.OnItemClickListener {
            override val onMessageClick: (View) -> Unit = MessageClickListener(this@CameraLivePlayerActivity)
            override val onCloudPlayBackClick: (View) -> Unit = CloudPlayBackClickListener(this@CameraLivePlayerActivity)
            override val onCardPlayBackClick: (View) -> Unit = { CardPlayBackClickListener(this@CameraLivePlayerActivity)(it) }
            override val onPresetClick: (View) -> Unit = PresetClickListener(this@CameraLivePlayerActivity)
            override val onCruiseSetClick: (View) -> Unit = CruiseSetClickListener(this@CameraLivePlayerActivity)
            override val onPtzClick: (View) -> Unit = { PtzClickListener(this@CameraLivePlayerActivity)(it) }
            override val onWipersClick: (View) -> Unit = WipersClickListener
        })
        // 设置清晰度
        binding.tvQuality.setOnClickListener { onQualityClick(this, it) }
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
        binding.ivSwitch.setOnClickListener { onOnePlusTwoClick(this, it) }

        // 4分屏
        binding.ivFourPictures.setOnClickListener {
            // 如果分享设备无操作权限, 则禁止开启四分屏功能。
            if (!mDeviceInfo!!.selfDevice() && !DeviceFunctionHelper.hasUserShareCloudControl(mDeviceInfo)) {
                ToastUtil.showToast(resources.getString(R.string.no_operation_permission_for_sharing_devices))
                return@setOnClickListener
            }

            // 如果设备离线或者没连接成功,则无法开启四分屏。
            if (binding.statusView.isPlayError) return@setOnClickListener

            // flips the mode and hands the device to the four-picture view
            onFourCameraClick(this, it)
            if (binding.fourSelected) {
                // 刷新四分屏幕数
                binding.fourPictureView.refresh()
            }
        }
        initFourPicture()

        // While the linkage picture is being touched the media controller is hidden. Touch-up
        // points go to onTouchUp.
        binding.linkageView.apply {

            setLinkageOnTouchListener(object : LinkageView.LinkageOnTouchListener {
                override fun linkagePicIsOnBottom(isBottom: Boolean) {
                    mLinkageViewIsBottom = isBottom
                }

                override fun onLinkageTouchListener(isLinkageViewBottom: Boolean) {
                    mLinkageViewIsOnTouch = isLinkageViewBottom
                    if (mLinkageViewIsOnTouch) {
                        hideMediaController()
                    } else {
                        showMediaController()
                    }
                }
            })

            setmResultListener { centerX, centerY -> onTouchUp(this@CameraLivePlayerActivity, centerX, centerY) }
        }
    }

    /**
     * Runs after each first connect. It fetches quality, volume and optical zoom when supported,
     * the over-exposure check when the stored first-view flag is false (shown only in portrait and
     * outside one-plus-two mode), the flip state in local mode, and the SD-card state.
     */
    private fun initP2PValues() {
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
            val first: Boolean = SharedPreferencesUtil.getInstance().getParam(
                this, "QiaoAnZhiLian_liveView_first",
                "QiaoAnZhiLian_liveView_first", true
            ) as Boolean
            if (!first) {
                liveService.checkIfOverexposure(deviceInfo) {
                    if (!binding.fullScreen) {
                        if (!binding.onePlusTwoMode) {
                            showOverExposure(it)
                        }
                    }
                }
            }
            if (deviceInfo.isLocalMode) {
                getFlip()
            }
            liveService.getSDCardStatus(deviceInfo) { sdcse: SDCardStatusEnum ->
                sdCardStatus(sdcse)
            }
        }
    }

    /**
     * Sets the zoom ruler's 50-multiple mode only when the package name equals one fixed value.
     * When zoom is supported, the zoom button starts off.
     */
    private fun initRelays() {
        binding.zoomRuleView.setIs50Multiple("com.belvirex.smarteye.lenovo" == this.packageName)
        val supportZoom = DeviceConfig.supportZoom(mDeviceInfo)
        showZoomView(supportZoom)
        if (supportZoom) { //缩放 默认关闭
            binding.tvZoomSet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zoom_off, 0, 0, 0)
            binding.tvZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white)
            binding.tvZoomSet.isSelected = false
        }
    }

    /**
     * Rebuilds the three shared permissions from the device's list. Talk also needs device talk
     * support. Owned devices keep all three false. It then refreshes the share UI and the
     * promotion mark.
     */
    private fun initSharePermission() {
        sharedDeviceCanPlaybackVideo = false
        sharedDeviceCanVoiceIntercom = false
        sharedDeviceCanCloudControl = false
        if (mDeviceInfo?.selfDevice() != true) { //不是自己的设备
            val permissionList = mDeviceInfo?.sharePermission
            if (permissionList != null) {
                if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                    sharedDeviceCanPlaybackVideo = true
                }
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
        binding.viewBottom.setHasPromotion(mDeviceInfo?.deviceInfo?.hasPromotion == 1)
    }

    /**
     * Registers up to three monitor views in ball, gun1, gun2 order. monitorSuccess gets each
     * ready one's index and calls onCameraConnected each time, but only the first call while live
     * is off does the full connect work.
     */
    private fun initTextureView() {
        val list: MutableList<MYVideoMonitor> = ArrayList()
        val ballTextureView = binding.multiMonitor.cameraBallMonitor?.myMonitor
        val gun1TextureView = binding.multiMonitor.cameraGun1Monitor?.myMonitor
        val gun2TextureView = binding.multiMonitor.cameraGun2Monitor?.myMonitor
        ballTextureView?.let { list.add(it) }
        gun1TextureView?.let { list.add(it) }
        gun2TextureView?.let { list.add(it) }
        myDeviceInfo?.let {
            liveService.setTextureView(it, list, object : MYMonitorListener() {
                override fun monitorSuccess(index: Int) {
                    LogUtil.d("RtcLivePlayer", "monitorSuccess $index")
                    binding.multiMonitor.setMonitorIsReady(index)
                    onCameraConnected()
                }
            })
            //多枪截图
            binding.multiMonitor.setMonitorCreated()
            // Each lens capture is saved to its own snapshot path and added to the album;
            // saveBitmapUpdate2Album counts them against needCaptureCount.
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
            // Only the third camera type reports device time into gun2Time and gun2TimeStr.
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

    /**
     * Layout by camera type: 0 fixes the menu and centres volume, 1 uses the non-solid menu, and 2
     * or 4 switch to the overlay title. Local play hides the four-picture button.
     */
    private fun initView() {
        binding.smallWindows = false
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


    /**
     * First-run guide for three-monitor devices. In one-plus-two mode it goes straight to the
     * quality guide without storing that it was shown. Otherwise the flag is stored as false. When
     * the screen height minus the bottom bar is smaller than the monitor, a first overlay must be
     * dismissed before the bottom-bar guide.
     */
    private fun isShowGuide() {
        if (SharedPrefsManager.getBoolean("showFourGuide", true)
            && isThreeMonitor(myDeviceInfo)
        ) {
            if(binding.onePlusTwoMode) {
                getZoomThree()
                return
            }
            SharedPrefsManager.putBoolean("showFourGuide", false)
            val screenHeight: Int = QMUIDisplayHelper.getScreenHeight(this)
            var h = screenHeight - binding.viewBottom.height
            if (h < binding.multiMonitor.height) {
                // 拦截引导层上的点击
                binding.guideLayout.setOnClickListener { }

                binding.tvKnow.setOnClickListener {
                    binding.guideLayout.setVisible(false)
                    showGuideLayout2()
                }
                binding.guideLayout.setVisible(true)
                return
            }

            showGuideLayout2()
        } else {
            getZoomThree()
        }

    }

    /**
     * Only the owner may open the SD card page; other users get a toast.
     */
    internal fun jump2SDCardActivity() {
        //非主设备时仅提示
        if (mDeviceInfo == null || !mDeviceInfo!!.selfDevice()) {
            ToastUtil.showToast(
                getString(R.string.please_use_main_device_to_check)
            )
            return
        }

        val entity = DeviceSettingEntity(mDeviceInfo)
        val sdCardIntent = Intent()
        sdCardIntent.putExtra("DEVICE_SETTING_ENTITY", entity)
        sdCardIntent.putExtra("DEVICE_INFO", mDeviceInfo)
        sdCardIntent.setClass(this, NewSDCardActivity::class.java)
        startActivity(sdCardIntent)
    }

    /**
     * Restarts play from scratch: detach, then attach, which calls playLive.
     */
    internal fun livePlayClick() {
        detachCamera()
        attachCamera(myDeviceInfo)
    }

    /**
     * Shows cloud prompts from the view model. A failed or empty message hides the small notice.
     * promptStatus 1 shows a clickable notice that leads to purchase, 2 splits the message on
     * commas into lines of an SD-card exception dialog, and 3 shows a no-card dialog with SD-card
     * and purchase buttons.
     */
    private fun observeCloudData() {
        //业务消息，提示或者开通主界面相关功能
        cloudViewModel.csPromptMessageResponseLiveData.observe(this) {
            val message = it.csPromptMessage
            val isSuccess = it.error_code == "0"

            if (!isSuccess || message.isNullOrEmpty()) {
                binding.setShowSmallNotify(false)
                return@observe
            }

            when (it.promptStatus) {
                1 -> {
                    binding.setShowSmallNotify(true)
                    binding.smallNotifyView.apply {
                        setNotifyText(message)

                        setNotifyClickListener {
                            Router.toBuyCloudActivity(
                                this@CameraLivePlayerActivity,
                                mDeviceInfo,
                                false
                            )
                        }
                    }
                }
                2 -> {
                    val errorList = message.split(",").toMutableList()
                    if (errorList.isEmpty()) {
                        return@observe
                    }

                    DialogHelper.showSdCardExceptionDialog(
                        this,
                        errorList,
                        getString(R.string.cloud_to_opened),
                        getString(R.string.check_sd_status),
                        CloudExpiryDialogListener(this)
                    )
                }
                3 -> {
                    DialogHelper.commonDialog(
                        this,
                        getString(R.string.sd_card_not_detected1),
                        message,
                        getString(R.string.cloud_to_opened),
                        getString(R.string.check_sd_status),
                        true,
                        {
                            jump2SDCardActivity()
                        },
                        {
                            Router.toBuyCloudActivity(
                                this@CameraLivePlayerActivity,
                                mDeviceInfo,
                                false
                            )

                        }
                    ).show()
                }
            }
        }
        // Only the first banner detail is used; it becomes a guide dialog in the popup queue.
        cloudViewModel.bannerDetailLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe

            val data = it.first() ?: return@observe
            queue.addBuilder(CloudGuideDialogBuilder(CloudBannerBuildCallback(this, data)))
            queue.startPopup()
        }
    }

    /**
     * Takes the record returned by settings, rebuilds the SDK form, and shares it with
     * MainPageHelper. Title, share UI, intercom UI and privacy state are refreshed. A null record
     * changes nothing.
     */
    private fun onActivityResultUpdateDeviceInfo(newDeviceInfo: NewDeviceInfo?, devUid: String?) {
        if (newDeviceInfo == null) {
            return
        }

        mDeviceInfo = newDeviceInfo
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo)

        // The flip state is read only in local mode on the Belvirex platform.
        if (mDeviceInfo != null && mDeviceInfo!!.isLocalMode && mDeviceInfo != null && mDeviceInfo!!.isPlatformBelvirex) { //本地模式下获取翻转状态

            getFlip()
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo)

        binding.tvTitle.text = mDeviceInfo?.nickName ?: ""
        binding.tvTitle1.text = mDeviceInfo?.nickName ?: ""
        setShareAccountUI()
        initIntercomUI()//获取对讲页面的显示模式
        setPrivacyMaskStatusUI() //获取隐私遮蔽的状态
    }


    /**
     * Runs for every monitor that becomes ready. The loading state is cleared each time, but the
     * one-time work runs only while live is still off: timers, calibration dialog, cover snapshot,
     * live flags, device values, touch call, controller, power and 4G queries.
     */
    private fun onCameraConnected() {
        binding.multiMonitor.checkIfNeedLoading()
        binding.statusView.showLoading(false)
        if (!is2Playback) {
            binding.statusView.showLoading(false)
        }
        if (!binding.liveEnable) {
            gun2TimeHelper.startTime()
            val isShowPtzCalibrate = showPtzCalibrateDialog()
            receiveSnapshotCommand()
            binding.liveEnable = true
            binding.viewBottom.setEnableLive(true)
            // Sound is forced off here so the next step starts from a known state. For a touch
            // call, changeSoundVolume(false) then sees sound off and opens listening before the
            // call starts.
            binding.isOpenSound = false
            myDeviceInfo?.let { liveService.stopVoiceMonitor(it) }
            retryCount = 0
            initP2PValues()
            binding.statusView.showSleep(false)
            if (isOnTouchCall) {
                isTalkSimplex = false
                initIntercomUI()
                changeSoundVolume(false)
                voiceIntercom(false)
                isOnTouchCall = false
            }

            showMediaController(true)
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                if (!binding.isLocal) {
                    getMqttPower()
                }
            }
            //支持4g就获取4g的信息
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                get4GInfo()
            }
            // Guides and banner details wait when the calibration dialog is shown, so the two do
            // not overlap.
            if (!isShowPtzCalibrate) {
                isShowGuide()
                cloudViewModel.getBannerDetails(
                    5, null, mDeviceInfo?.deviceid ?: ""
                )
            }
        }
    }

    /**
     * Works only while live. For single-lens devices, opening the panel hides cloud and banner and
     * closing it brings them back. The panel flag is flipped last, so the branch tests the state
     * from before the click.
     */
    private fun onVolumeClick(view: View) {
        if (binding.liveEnable) {
            if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                if (binding.volumeSelected) {
                    if (binding.isLocal) {
                        binding.showCloud = false
                    } else if (!(DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) &&
                                "NOT_SUPPORT".equals(mDeviceInfo?.csDisplay, ignoreCase = true))
                    ) {
                        binding.showCloud = true
                    }
                    showBanner()
                } else {
                    binding.showCloud = false
                    binding.showBanner = false
                    hideBanner()
                }
            }
            binding.volumeSelected = !binding.volumeSelected
        }
    }

    /**
     * The grid turns on its own sound; otherwise the device's audio monitor starts.
     */
    fun openListening() {
        binding.isOpenSound = true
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
            liveService.screenRecord(it, fileType, "${PathConfig.PATH_RECORD}${System.currentTimeMillis()}_$fileType.mp4", true, screenRecordListener)
        }
    }

    /**
     * Without network, remote play stops at once with the timeout view and a toast; local play
     * carries on. A failed connection shows the timeout view and removes the monitor's own
     * timeout. Success is reported later through monitorSuccess, not here.
     */
    private fun playLive(autoLoading: Boolean = true) {
        val myDeviceInfo = myDeviceInfo ?: return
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
            supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
        }
        liveService.startPlay(myDeviceInfo, option, object : MYConnectListener() {
            override fun connectState(connectState: MyConnectState) { //连接状态
                LogUtil.d("RtcLivePlayer", "connectState change:$connectState")
                if (connectState.connectEnum == MYConnectEnum.CONNECT_STATE_FAILED) {
                    binding.statusView.showTimeOut(true, true)
                    binding.multiMonitor.removeTimeOut()
                }
            }
        })
    }

    /**
     * Runs from initData. A freshly bound 4G device with a stored QR result shows that code once
     * and clears it. Otherwise it shows cloud prompts when cloud is shown by default: a toast for
     * NOT_SUPPORT, a one-time dialog and then the provisioning page for UN_OPEN, provisioning for
     * EXPIRED. It also opens provisioning when the 4G data has run out.
     */
    private fun popUpFrame() {
        if (isBind && DeviceConfig.is4GDevice(mDeviceInfo)) {
            val resultQrcode = SharedPrefsManager.getString(
                "ResultQrCode", ""
            )
            if (!TextUtils.isEmpty(resultQrcode)) {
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
                if ("NOT_SUPPORT".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage)
                } else
                    if ("UN_OPEN".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                        // The first UN_OPEN visit shows the dialog and stores false; later visits
                        // go straight to the cloud opening page.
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
                            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, true)
                        }
                    } else
                        if ("EXPIRED".equals(mDeviceInfo?.csDisplay, ignoreCase = true)) {
                            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, true)
                        }
            }
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, true)
            }
        }
    }

    fun postNextQuery() {
        // 10 * 60 * 1000 = 600000 ms, so the next query runs ten minutes later on the multiMonitor
        // view's queue, in place of one already waiting.
        binding.multiMonitor.removeCallbacks(queryFlowPkgRunnable)
        binding.multiMonitor.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L)
    }

    /**
     * 预置点点击打开
     */
    fun presetClick() {
        if (binding.statusView.isOffLine) { //离线不可操作
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }

        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }

        val location = intArrayOf(0, 0)
        //Y
        binding.multiMonitor.cameraBallMonitor?.getLocationOnScreen(location)

        val popHeight = (ScreenUtils.getAppScreenHeight(this) - location[1] - (binding.multiMonitor.cameraBallMonitor?.height ?: 0)
                + if (TextUtils.equals(AppUtil.getPhoneModel(), "V1924A")) 0 else BarUtils.getStatusBarHeight())

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion),
                        0)) {
            presentFunction.showPresetPopupWindow(popHeight, 0) {
               binding.multiMonitor.cameraBallMonitor?.let { it.showScreenPtz(false) }
            }
            binding.multiMonitor.cameraBallMonitor?.let { it.showScreenPtz(true) }
            binding.showMediaController=false
        }


    }

    /**
     * 隐私遮挡处理
     *
     * @param camera_privacy
     */
    private fun privacyHide(camera_privacy: String) {
        if (!TextUtils.isEmpty(camera_privacy)) {
            val isPrivacyHide = "1" == camera_privacy
            binding.isPrivacyHide = isPrivacyHide
            binding.statusView.showPrivacy(isPrivacyHide)
        }
    }


    /**
     * 查询流量
     */
    fun queryFlowPkg() {
        binding.multiMonitor.post(queryFlowPkgRunnable)
    }



    /**
     * 接收到截取主图指令
     */
    private fun receiveSnapshotCommand() {
        LogUtil.i("RtcLivePlayer", "hwq receiveSnapshotCommand, 收到截取主图指令")
        if (binding.isPrivacyHide) return
        binding.multiMonitor.postDelayed({DeviceFunctionHelper.capture(binding.multiMonitor,mDeviceInfo?.uId?:"")}, 1000)
    }


    fun removeQueryFlowPkgRunnable() {
        binding.multiMonitor.removeCallbacks(queryFlowPkgRunnable)
    }

    /**
     * Saves in the background. On success it adds the file to the album and, on the UI thread,
     * counts it; the saved popup appears once all expected images are in.
     */
    private fun saveBitmapUpdate2Album(bitmap: Bitmap, path: String) {
        LogUtil.d("RtcLivePlayer", "saveBitmapUpdate2Album: path$path bitmap is null? $bitmap")

        SnapshotHelper.asyncSaveBitmap(bitmap, path
        ) { success: Boolean ->
            if (success) {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, File(path), this)
                runOnUiThread {
                    //每次成功回调第二参数+1，最终和需要截取的张数比较，相等才提示用户截取成功
                    ++captureCount
                    if (captureCount >= needCaptureCount) {
                        mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper).showSavedImages2Album(this)
                    }
                }
            }
        }
    }


    /**
     * SD卡状态回调
     *
     * @param sdCardStatusEnum
     */
    private fun sdCardStatus(sdCardStatusEnum: SDCardStatusEnum) {
        if (sdCardStatusEnum === SDCardStatusEnum.STATUS_SUG_FORMAT) {
            if (mDeviceInfo?.selfDevice() == true) {
                val dialog = NormalDialog.getInstance()
                dialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted),
                        getString(R.string.format_sd), getString(R.string.cancel), true)
                dialog.setOnButtonOkListener {
                    val mDeviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
                    val intent = Intent()
                    intent.putExtra("DEVICE_SETTING_ENTITY", mDeviceSettingEntity)
                    intent.putExtra("DEVICE_INFO", mDeviceInfo)
                    intent.setClass(this,NewSDCardActivity::class.java)
                    startActivity(intent)
                }
            }
        } else {
            val isc = SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true) as Boolean
            if (isc) return
            //判断是否4G设备
            if ("UN_OPEN".equals(mDeviceInfo?.csDisplay, ignoreCase = true) && !DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) {
                if (sdCardStatusEnum === SDCardStatusEnum.STATUS_NO) {
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid?:"", 3 , 2 )
                }
                if (sdCardStatusEnum === SDCardStatusEnum.STATUS_EXCEPTION) {
                    cloudViewModel.queryCsPromptMessage( mDeviceInfo?.deviceid?:"", 2, 2)
                }
            }
        }
    }

    /**
     * 设置全屏显示
     *
     * @param orientation
     */
    private fun setFullScreen(orientation: Int) {
        dismissPreset()
        when (orientation) {
            90 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            270 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.smallWindows = true
        setFullScreen(this)
        closeVolume()
        binding.multiMonitor.closeOverExposure()
        if (!DeviceConfig.panoDevice(mDeviceInfo) && !DeviceConfig.isS3(mDeviceInfo)) {
            if (!binding.isLocal) {
                binding.isFourPictures = true
            }
        }
        binding.multiMonitor.cameraBallMonitor?.let {  it.showScreenPtz(false) }

    }

    /**
     * 设置显示离线
     */
    private fun setOffLine() {
        binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo))
        detachCamera()
        binding.liveEnable=false
        binding.viewBottom.setEnableLive(false)
        stopSpeaking()
        stopListening()
    }


    /**
     * 初始化电池电量UI
     *
     * @param charge
     * @param elect
     */
    private fun setPowerUI(charge: Int, elect: Int) {
        if (charge == 1) {
            binding.batteryView.showCharging()
            binding.batteryViewLand.showCharging()
        } else {
            binding.batteryView.setPowerUI(elect)
            binding.batteryViewLand.setPowerUI(elect)
        }
        if (elect in 3..14 && !showLowerPowerDialog && charge != 1) {
            DialogHelper.showLowerPowerDialog(this, resources
                    .getString(R.string.low_battery_level))
            showLowerPowerDialog = true
            return
        }
        if (binding.liveEnable && elect < 3 && !showLowerPowerDialog && charge != 1) {
            DialogHelper.showLowerPowerDialog(this, resources
                    .getString(R.string.depleted_battery))
            showLowerPowerDialog = true
        }
    }


    /**
     * 隐私遮挡状态显示
     */
    private fun setPrivacyMaskStatusUI() {
        if (!binding.isLocal && DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.linPrivacyHide.setVisible(mDeviceInfo?.selfDevice() == true)
        } else {
            binding.linPrivacyHide.visibility=View.GONE
            binding.statusView.showPrivacy(false)
        }
    }



    /**
     * Local play and owned devices get every feature the device supports; local play disables the
     * title list and clears its arrow. Shared devices get only what their permissions allow, and
     * preset and cruise entries end up hidden because they are set again to false further down.
     */
    private fun setShareAccountUI() {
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
            bottomBind.showCloud =
                !binding.isLocal && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) && !"NOT_SUPPORT".equals(
                    mDeviceInfo?.csDisplay,
                    true
                )
            bottomBind.showMessage = !binding.isLocal
            bottomBind.showInterCom = binding.isShareHasVoicePermissions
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
            binding.ptzShow = sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo)
            val bottomBind = binding.viewBottom.binding
            bottomBind.showPreset = DeviceConfig.supportPresetPosition(mDeviceInfo)
            bottomBind.showCruiseSet = DeviceConfig.supportCruiseSet(mDeviceInfo)
            bottomBind.showCloud = mDeviceInfo?.hasCloudStoragePermission() == true
            bottomBind.showMessage = mDeviceInfo?.hasAlarmPushMsgPermission() == true
            bottomBind.showSdPlayback = sharedDeviceCanPlaybackVideo
            bottomBind.showPreset = false
            bottomBind.showCruiseSet = false
            bottomBind.showInterCom = binding.isShareHasVoicePermissions
        }
    }

    /**
     * Sleep state: detach, disable live, show the sleep view, and stop recording, talk and
     * listening.
     */
    private fun setSleep() {
        detachCamera()
        binding.liveEnable = false
        binding.viewBottom.setEnableLive(false)
        binding.statusView.showSleep(true)
        binding.isSleep = true
        //录像
        if (binding.recording) {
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

    /**
     * The bottom margin of the switch button is 12 dp in one-plus-two mode and 52 dp otherwise.
     */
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

    /**
     * Sends both volumes together; the sliders are redrawn from the stored values once the device
     * accepts.
     */
    private fun setVolume() {
        myDeviceInfo?.let {
            liveService.setDeviceVolume(
                it, aoVolume, aiVolume,
                object : SetVolumeListener {
                    override fun onSetVolumeSuccess() {
                        setVolume2View()
                    }

                    override fun onSetVolumeFailure(msg: String) {}
                })
        }
    }

    /**
     * Skipped once the page is finishing, because the answer can arrive after the views are gone.
     */
    private fun setVolume2View() {
        if (isExit()) return
        binding.sbRadio.progress = aiVolume
        binding.tvRadioValue.text = "$aiVolume%"
        binding.sbSpeaker.progress = aoVolume
        binding.tvSpeakerValue.text = "$aoVolume%"
    }

    /**
     * 设置变焦
     */
    /** The device's answer to a zoom change: anything but 0 is a failure. */
    private fun setZoomResult(errorId: Int) {
        if (errorId != 0) {
            ToastUtil.showToast(getString(R.string.operation_failed))
        }
    }

    /**
     * The device's answer goes to setZoomResult, which toasts on failure.
     */
    private fun setZoom(cur: Int) {
        myDeviceInfo?.let {
            liveService.setOpticalZoom(it, cur) { errorId ->
                setZoomResult(errorId)
            }
        }
    }

    /**
     * The AI banner shows only when it exists and cloud is shown. The cloud card then uses the
     * short background with the button block, otherwise the long one with the renew text.
     */
    private fun showAiBanner(banner: QueryUserBannerResponse.Data?) {
        if (banner == null)
            return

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

        binding.tvAiTitle.text = banner.algUserBanner?.title ?: ""
        binding.tvAiContent.text = banner.algUserBanner?.content ?: ""
        binding.tvAiRenewNow.text = banner.algUserBanner?.button ?: ""
    }

    /**
     * The banner shows only when cloud or AI is shown, and the menu then gets a square white
     * background to join it.
     */
    private fun showBanner() {
        if (binding.showAi || binding.showCloud) {
            binding.showBanner = true
            binding.linLiveMenu.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Posted to viewBottom so the scroll widths are measured before the guide decides.
     */
    private fun showGuideLayout2() {
        binding.viewBottom.post { showGuideLayout2AfterLayout(this) }
    }

    /**
     * 显示加载动画
     */
    private fun showLoadingWithTimeout() {
        binding.statusView.showLoading(true)
    }

    /**
     * With true the controller is forced on; without it the state flips. For single-lens devices a
     * visible controller hides again after 5000 ms, and any earlier hide is cancelled first.
     * Monitor names follow the controller.
     */
    private fun showMediaController(requestToShow: Boolean = false) {
        if (requestToShow) {
            binding.showMediaController = true
        } else {
            binding.showMediaController = !binding.showMediaController
        }

        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            binding.multiMonitor.removeCallbacks(hideControllerRunnable)
            if (binding.showMediaController) {
                binding.multiMonitor.postDelayed(
                    hideControllerRunnable,
                    5000L
                )
            }
        }

        binding.multiMonitor.showMonitorNames(binding.showMediaController)
    }

    /**
     * 显示过曝提示
     */
    private fun showOverExposure(flag: Int?) {
        when (myDeviceInfo?.deviceType?.switchRtcCameraType()) {
            0 -> {
                binding.multiMonitor.showOverExposure(flag == 1)
            }
            1 -> {
                binding.multiMonitor.showOverExposure(flag == 2 || flag == 6,
                    flag == 4 || flag == 6)
            }
            2, 4 -> {
                flag?.let {
                    val plate = decimalConversion(flag, 1)
                    val screen = decimalConversion(flag, 2)
                    // The third value is taken from bit 3 of flag.
                    val vehicle = decimalConversion(flag, 3)
                    binding.multiMonitor.showOverExposure(plate, screen, vehicle)
                }
            }
        }

    }

    /**
     * Uses the newest intent if one came in, otherwise the launch intent; without either no dialog
     * shows.
     */
    private fun showPtzCalibrateDialog(): Boolean {
        val intent = newIntent ?: intent ?: return false
        return mPtzCalibrateHelper.shouPtzCalibrateDialog(intent)
    }

    /**
     * True only when isClaimVas is "true", in any case, and the cloud service is not opened.
     */
    private fun showRedPkg(info: NewDeviceInfo?): Boolean {
        return info?.isClaimVas.equals("true", true)
                && CSDisplay.vasNotOpened(info?.csDisplay)
    }

    /**
     * Marks the row whose deviceId equals the current uid, sizes the popup under the title bar,
     * and shows it there. Nothing happens once the page is finishing.
     */
    internal fun showSpinnerWindow() {
        if (isFinishing || isDestroyed) {
            return
        }

        switchDeviceList?.let {
            it.forEach { element ->
                element.isCheck = mDeviceInfo?.uId?.equals(element.deviceId) == true
            }
        }

        spinnerPopWindow.setDataList(switchDeviceList)

        // The height is measured from the rows just set.
        spinnerPopWindow.setHeight(this, binding.viewTitle)
        spinnerPopWindow.showAsDropDown(binding.viewTitle)
    }

    /**
     * Stores false first so this dialog is shown only once, ever.
     */
    private fun showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        val whistlingNoiseDialog = WhistlingNoiseDialog(this)
        whistlingNoiseDialog.show()
    }

    /**
     * Single-lens devices use the separate zoom button; others pass zoom support to the monitor.
     */
    private fun showZoomView(showZoomView: Boolean) {
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            binding.tvZoomSet.setVisible(showZoomView)
        } else {
            binding.multiMonitor.setSupportZoom(showZoomView)
        }
    }

    @PermissionUtil.PermissionHelper(
        permissionResult = true,
        requestCode = 2
    )
    /**
     * Returns at once for simplex talk. Duplex talk in the grid goes to the grid; otherwise the
     * audio monitor opens first when needed and speeking becomes true only when the intercom
     * reports success.
     */
    private fun startSpeaking() {
        if (isTalkSimplex) {
            return
        }

        if (binding.fourSelected) {
            binding.fourPictureView.intercom(true, object : MYIntercomListener {
                override fun onResult(isSuccess: Boolean) {
                    if (isSuccess) {
                        speeking = true
                        updateSpeakingUI(speeking)
                    }
                }
            })
        } else {
            myDeviceInfo?.let { device ->
                if (!binding.isOpenSound) {
                    liveService.voiceMonitor(device)
                    binding.isOpenSound = true
                }
                liveService.intercom(device, false, object : MYIntercomListener {
                    override fun onResult(isSuccess: Boolean) {
                        if (isSuccess) {
                            speeking = true
                            updateSpeakingUI(speeking)
                        }
                    }
                })
            }
        }

    }

    /**
     * Stops the repeating task and drops the scheduler so a new one can be made.
     */
    private fun stopAddOrSubtract() {
        scheduledExecutor?.shutdownNow()
        scheduledExecutor = null
    }

    /**
     * Stops live, recording, talk and listening; the recording flag is cleared even if recording
     * was already off.
     */
    private fun stopAllEvent() {
        binding.liveEnable = false
        binding.viewBottom.setEnableLive(false)
        enableRecording(false)
        binding.recording = false
        stopSpeaking()
        stopListening()
    }

    private fun stopEventWhenCancelFullScreen() {
        binding.viewBottom.setEnableLive(false)
    }

    /**
     * The flag is cleared before the service call, so the UI shows sound off at once.
     */
    private fun stopListening() {
        binding.isOpenSound = false
        if (binding.fourSelected) {
            binding.fourPictureView.enableSound(false)
        } else {
            myDeviceInfo?.let {
                liveService.stopVoiceMonitor(it)
            }
        }
    }

    /**
     * 停止云台控制
     */
    internal fun stopPtz() {
        if (!binding.liveEnable) return
        myDeviceInfo?.let {
            ptzHelper.ptzControlStop(it, false)
        }
    }

    /**
     * Only acts while speaking. After a touch call ends, the device's own talk mode comes back and
     * the intercom UI is redrawn.
     */
    private fun stopSpeaking() {
        if (speeking) {
            speeking = false
            if (binding.fourSelected) {
                binding.fourPictureView.intercom(false, null)
            } else {
                myDeviceInfo?.let {
                    liveService.stopIntercom(it)
                }
            }
            updateSpeakingUI(speeking)  // MY: 显示界面语音消息提示说话的状态

            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo)
                isOnTouchCall = false
                initIntercomUI()
            }

        }
    }

    /**
     * Nothing happens when the cloud display state is empty. Devices with OLD_CS open the cloud
     * card page as page type "2"; others are marked for the purchase guide and routed to purchase.
     */
    private fun toBuyCloudActivity() {
        if (!TextUtils.isEmpty(mDeviceInfo?.getCSDisplay())) {
            //去购买云存储  详情  mDeviceInfo 有 csType = "OLD_CS" ,要跳转到老购买界面
            Intent().run { putExtra("DEVICE_INFO", mDeviceInfo) }
            if ("OLD_CS".equals(mDeviceInfo?.getCSType(), true)) {
                // 云卡详情页面，特殊支持老的设备
                val intent = Intent(this, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                mDeviceInfo?.setCsBuyGuide("OPEN")
                Router.toBuyCloudActivity(this, mDeviceInfo, false)
            }
        }
    }

    /**
     * Refused under privacy cover or without live. The runnable runs at once and then every 300 ms
     * on a fresh scheduler until stopAddOrSubtract.
     */
    private fun updateAddOrSubtract(runnable: Runnable) {
        // 隐私模式状态下，无法操作PTZ
        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(
                resources.getString(R.string.privacy_masking_open_function_no_use)
            )
            return
        }

        if (!binding.liveEnable) {
            return
        }
        stopAddOrSubtract()
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        scheduledExecutor?.scheduleWithFixedDelay(runnable, 0, 300, TimeUnit.MILLISECONDS)
    }


    /**
     * Needs live and both device objects; ptzHelper gets the direction and zero for both extra
     * values.
     */
    internal fun updatePtz(mypce: MYPtzControlEnum) {
        if (!binding.liveEnable) {
            return
        }
        myDeviceInfo?.run {
            val device_info = mDeviceInfo ?: return
            ptzHelper.updateAddOrSubtract(mypce, this, device_info, 0, 0)
        }
    }

    /**
     * curQuality is always updated, but only codes 6, 2, 1 and 3 change the label; any other code
     * leaves the old text.
     */
    internal fun updateQualityUi(quality: Int) {
        curQuality = quality
        when (quality) {
            6 -> {
                binding.tvQuality.setText(R.string.automatic)
            }
            2 -> binding.tvQuality.setText(R.string.sd)

            1 -> binding.tvQuality.setText(R.string.hd)

            3 -> binding.tvQuality.setText(R.string.super_clear)

        }
    }

    private fun updateSpeakingUI(isSpeaking: Boolean) {
        if (!isTalkSimplex) {  // 非单工对讲
            LogUtil.d("RtcLivePlayer", "setIntercom:$isSpeaking")
            binding.setIntercom(isSpeaking)
            binding.viewBottom.binding.setIntercom(isSpeaking)
            initIntercomUI()
        }
    }

    /**
     * 超过一天：天 - 小时 - 分钟
     * 不足一天：小时 - 分钟 - 秒
     * */
    internal fun updateTimerDisplay(time: Long, timerView: View) {
        val tvTime1 = timerView.findViewById<TextView>(R.id.tv_time_1)
        val tvTime2 = timerView.findViewById<TextView>(R.id.tv_time_2)
        val tvTime3 = timerView.findViewById<TextView>(R.id.tv_time_3)
        val tvTime4 = timerView.findViewById<TextView>(R.id.tv_time_4)
        val tvTime5 = timerView.findViewById<TextView>(R.id.tv_time_5)
        val tvTime6 = timerView.findViewById<TextView>(R.id.tv_time_6)
        val day = (time / (24 * 3600 * 1000)).toInt()
        val hour = (time % (24 * 3600 * 1000) / (3600 * 1000)).toInt()
        val minute = (time % (3600 * 1000) / (60 * 1000)).toInt()
        val second = (time % (60 * 1000) / 1000).toInt()
        if (day > 0) {
            tvTime1?.text = String.format(Locale.getDefault(), "%02d", day)
            tvTime2?.text = ResUtils.getString(R.string.day)
            tvTime3?.text = String.format(Locale.getDefault(), "%02d", hour)
            tvTime4?.text = ResUtils.getString(R.string.hour)
            tvTime5?.text = String.format(Locale.getDefault(), "%02d", minute)
            tvTime6?.text = ResUtils.getString(R.string.minutes)
        } else {
            tvTime1?.text = String.format(Locale.getDefault(), "%02d", hour)
            tvTime2?.text = ResUtils.getString(R.string.hour)
            tvTime3?.text = String.format(Locale.getDefault(), "%02d", minute)
            tvTime4?.text = ResUtils.getString(R.string.minutes)
            tvTime5?.text = String.format(Locale.getDefault(), "%02d", second)
            tvTime6?.text = ResUtils.getString(R.string.lock_second_unit)
        }
    }

    /**
     * Picks the volume panel's vertical bias. A three-monitor device outside one-plus-two mode
     * uses 0.79; full-screen monitor 1 uses 0.44; no full-screen monitor uses 0.5 for
     * single-monitor devices and 0.7 otherwise; all other cases use 0.655.
     */
    private fun updateVolumePosition() {
        val bias = when {
            isThreeMonitor(myDeviceInfo) && !binding.onePlusTwoMode -> {   // 三路但非一拖二模式下，音量控件需要位于更下面
                0.79f
            }
            binding.multiMonitor.currentFullScreen == 1 -> {
                0.44f
            }
            binding.multiMonitor.currentFullScreen == 0 -> {
                when {
                    isSingleMonitor(myDeviceInfo) -> {
                        0.5f
                    }
                    else -> {
                        0.7f
                    }
                }
            }
            else -> {
                0.655f
            }
        }
        binding.rlVolume.run {
            (layoutParams as ConstraintLayout.LayoutParams).verticalBias = bias
            // Setting layoutParams again makes the view request a new layout with the changed
            // bias.
            layoutParams = layoutParams
        }
    }

    /**
     * Tests one bit. The mask is 2 to the power of position, so position 2 gives 4 and number 6
     * gives true.
     */
    fun decimalConversion(number: Int, position: Int): Boolean {
        val converNumber = 2.0.pow(position).toInt()
        return (number and converNumber) == converNumber
    }

    /**
     * 请求设备电量
     */
    fun getMqttPower() {
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower())
    }

    override fun isCanScreenChanged(): Boolean {
        return binding.liveEnable
    }

    /**
     * Back steps in order: leave full screen, then leave a single full-screen monitor, then close
     * the device list, then presets. Only when dismissPreset returns true does the page close.
     */
    override fun onBackPressedSupport() {
        if (binding.fullScreen) {
            exitFourCamera()

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            cancelFullScreenPre()
            return
        }

        if (binding.multiMonitor.isOneFullScreen()) {
            updateVolumePosition()
            return
        }

        if (spinnerPopWindow.isShowing) {
            binding.tvTitle.tag = true
            changeTitleBar(false)
            spinnerPopWindow.dismiss()
            return
        }

        if (dismissPreset()) {
            super.onBackPressedSupport()
        }

    }

    /**
     * Drives full-screen state from the actual orientation. Landscape sets the full-screen flags,
     * shows the wheel when supported and allowed, and closes the over-exposure hint and the device
     * list. Portrait clears the flags. Either way the small-PTZ check runs again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentConfig = resources.configuration
        // 横竖屏切换时隐藏清晰度Dialog
        medialControllerHelper.hideQualityDialog()


        when (currentConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {    // 全屏播放
                LogUtil.i("RtcLivePlayer", "当前是横屏")
                binding.run {
                    fullScreen = true
                    ivFullScreen.setSelected(true)
                    multiMonitor.setFullScreen(true)

                    changeBar(true)
                    binding.ivLandPtz.setSelected(true)

                    // 手轮
                    if (DeviceConfig.supportWheelControlPtz(mDeviceInfo) && binding.ptzShow) {
                        steeringWheelViewLand.visibility = View.VISIBLE
                    } else {
                        steeringWheelViewLand.visibility = View.GONE
                    }


                    multiMonitor.closeOverExposure()

                    // 标题切换列表如果正在显示则关闭
                    if (spinnerPopWindow.isShowing) {
                        spinnerPopWindow.dismiss()
                        changeTitleBar(false)
                    }
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {   // 退出全屏播放
                binding.run {
                    fullScreen = false
                    ivFullScreen.setSelected(false)
                    multiMonitor.setFullScreen(false)

                    changeBar(false)

                }
            }
        }

        checkIfShowSmallPtz()  // 判断是否显示小云台按钮


    }

    /**
     * Reconnects after a drop, but only when this page is on top, the repeat guard passes, live is
     * off and 3000 ms have passed since creation. Only network types 0 or 1 from NetWorkUtil lead
     * to the reconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectAction(event: ConnectEvent) {
        if (!AppUtil.isTopActivity(this)) {
            return
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return
        }

        if (binding.liveEnable) {
            return
        }
        if (System.currentTimeMillis() - loadTime < 3000) {
            return
        }
        // 连接状态改变
        val connected = event.status
        LogUtil.d("RtcLivePlayer", "connected = $connected")
        if (!connected) {
            val networkType = NetWorkUtil.getNetWorkInfo(this)
            LogUtil.i("RtcLivePlayer", "network = $networkType")
            if (networkType == 0 || networkType == 1) {
                detachCamera()
                attachCamera(myDeviceInfo)
            }
        }
    }


    /**
     * Order matters: binding first, since almost every member reads it; then intent, views,
     * listeners and data; then monitors. Play itself starts in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadTime = System.currentTimeMillis()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_live_player)
        initIntent(intent)
        initView()
        initListener()
        initData()
        initCamera(myDeviceInfo)
        lifecycle.addObserver(mPtzCalibrateHelper)
    }

    /**
     * Cancels the countdown and detaches. Play is released unless another player took over, and
     * presets are unregistered from EventBus only if they were ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        detachCamera()
        if (!changeDeviceClick) {
            liveService.releasePlay()
        }
        if (mDeviceInfo != null) {
            if (presentFunctionLazy.isInitialized()) {
                EventBus.getDefault().unregister(presentFunction)
            }
        }
    }

    override fun onGetBannerContentFail() {
        binding.showBanner = false
    }

    /**
     * Ignored once the page is finishing. Otherwise the data is stored for the click handlers and
     * the cloud and AI banners are filled.
     */
    override fun onGetBannerContentSuccess(data: QueryUserBannerResponse.Data?, position: Int) {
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

    /**
     * Only when this page is on top: network back re-attaches play, and network lost shows
     * offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        LogUtil.i("RtcLivePlayer", "网络是否连上11，hasNetWork = ${event.isConnected}")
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
        // Only isTouchInCall is read here. The rest of the new intent is kept in newIntent.
        newIntent = intent
        isOnTouchCall = intent?.getBooleanExtra("isTouchInCall", false) ?: false
    }

    /**
     * When DeviceFunctionHelper accepts the switch event, everything is stopped and play released,
     * and changeDeviceClick keeps onDestroy from releasing again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedSwitch(event: RtcTUTKSwitchResponseEvent) {
        if (DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo)) {
            stopAllEvent()
            detachCamera()
            changeDeviceClick = true
            liveService.releasePlay()
        }
    }

    /**
     * Rebuilds the preset list only on status 0. Each preset gets the snapshot path for its
     * coordinate id under this device's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(response: GetPresetPositionResponseEvent?) {
        LogUtil.i("RtcLivePlayer", "获取预置位")
        if (response != null) {
            if (response.status == 0) {
                val presetPositionBeanList = response.ptz_coordinate
                presentFunction.presetPositionList.clear()
                for (bean in presetPositionBeanList) {
                    val bean = PresetPositionBean(
                        bean.coordinateID, bean.name,
                        PathConfig.getPresetSnapshotPath(
                            mDeviceInfo?.uId,
                            "" + bean.coordinateID
                        )
                    )
                    presentFunction.presetPositionList.add(bean)
                }
            }
        }
    }

    /**
     * Runs the small-PTZ check again, since the layout may have changed while the page was away.
     */
    override fun onResume() {
        super.onResume()
        checkIfShowSmallPtz()
    }

    /**
     * Coming back from SD-card playback registers the monitor views again before play. Then play
     * starts through attachCamera.
     */
    override fun onStart() {
        super.onStart()
        reconnectFlag = true
        if (is2Playback) {
            initTextureView()
        }
        is2Playback = false
        attachCamera(myDeviceInfo)
    }


    /**
     * Always detaches. If the SD-card playback page is on top, play is kept for it and is2Playback
     * set; otherwise play is paused.
     */
    override fun onStop() {
        super.onStop()
        detachCamera()
        if (JActivityManager.getTopActivity() is CameraSdCardPlaybackActivity) {
            is2Playback = true
            return
        }
        is2Playback = false
        liveService.pausePlay()
    }

    /**
     * Closes the grid, leaves full screen if needed, restores the single view, closes the device
     * list and presets.
     */
    fun quitFullScreenOnFourCameraView() {
        binding.fourPictureView.destroyFourCamera()
        binding.fourSelected = false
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

    /**
     * true means the page is full screen now and should leave it; false enters full screen with
     * the requested orientation.
     */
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


    /**
     * Codes for low, super and auto map to their values, and any other code falls back to high.
     * tempQuality becomes the label only when the device accepts.
     */
    fun setPreviewDefinition(quality: Int) {
        myDeviceInfo?.let {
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

            liveService.setVideoDefinition(
                it, definition,
                object : MYSetVideoDefinitionListener {
                    // The UI is set to tempQuality only when the result is true.
                    override fun onResult(result: Boolean) {
                        if (result) updateQualityUi(tempQuality)
                    }
                }
            )
        }
    }

    /**
     * Video recording button
     */
    fun videoClick(view: View?) {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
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

    /**
     * 双向语音
     */
    fun voiceIntercom(showTip: Boolean) {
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
                liveService.stopIntercom(this)
            }
            if (showTip) {
                ToastUtil.showToast(getString(R.string.stopping))
            }
            stopListening()
            stopSpeaking()
        } else {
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
                if (isOnTouchCall) {
                    isOnTouchCall = false
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo) == true
                    initIntercomUI()
                }
            }
        }
    }

    /**
     * Only for this page on top and for events from this device. device_status 0 puts the page to
     * sleep, 1 restarts play if live is off, and any other value shows offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(statusManagerEvent: StatusManagerEvent?) {
        if (!JActivityManager.isTopActivity(this)) {
            return
        }
        if (statusManagerEvent != null) {
            if (statusManagerEvent.status == 0) {
                if (statusManagerEvent.from_id != mDeviceInfo?.deviceid) {
                    return
                }
                val deviceStatus = statusManagerEvent.device_status
                LogUtil.i("RtcLivePlayer", "订阅回调：mqtt $deviceStatus")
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
