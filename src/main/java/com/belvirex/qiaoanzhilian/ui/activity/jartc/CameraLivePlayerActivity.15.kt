package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.view.ViewGroup
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.permission.PermissionUtil
import com.belvirex.jp2p.switchRtcCameraType
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qw.curtain.lib.Curtain
import java.util.concurrent.ScheduledExecutorService

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    internal var mDeviceInfo: NewDeviceInfo? = null
    internal var switchDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>? = null

    private var scheduledExecutor: ScheduledExecutorService? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    private var newIntent: Intent? = null

    private var isTalkSimplex = false

    private var speeking = false


    /**
     * 显示加载动画
     */
    private fun showLoadingWithTimeout() {
        binding.statusView.showLoading(true)
    }

    private fun showMediaController(requestToShow: Boolean = false) {
        // When true, the controller is forced visible. Otherwise the call toggles it.
        if (requestToShow) {
            binding.showMediaController = true
        } else {
            binding.showMediaController = !binding.showMediaController
        }

        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            // Clear any pending hide before posting a new one, so each show restarts the full 5
            // seconds and only one timer is ever pending.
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
                // Only equality is checked. A flag of 2 or 6 sets the first warning, and 4 or 6
                // sets the second, so 6 shows both.
                binding.multiMonitor.showOverExposure(flag == 2 || flag == 6,
                    flag == 4 || flag == 6)
            }
            2, 4 -> {
                // A null flag shows nothing for these types. Types 0 and 1 treat null as no
                // over-exposure.
                flag?.let {
                    val plate = flag.decimalConversion(1)
                    val screen = flag.decimalConversion(2)
                    // The third value is always taken from the constant 1, not from flag.
                    val vehicle = 1.decimalConversion(3)
                    binding.multiMonitor.showOverExposure(plate, screen, vehicle)
                }
            }
        }

    }

    private fun showPtzCalibrateDialog(): Boolean {
        // The intent in newIntent is preferred over the launch intent. If both are null, no dialog
        // is offered.
        val intent = newIntent ?: intent ?: return false
        return mPtzCalibrateHelper.shouPtzCalibrateDialog(intent)
    }

    private fun showRedPkg(info: NewDeviceInfo?): Boolean {
        // A null info or isClaimVas fails the case-insensitive match, so the result is false.
        return info?.isClaimVas.equals("true", true)
                && CSDisplay.vasNotOpened(info?.csDisplay)
    }

    internal fun showSpinnerWindow() {
        // Showing a popup on a finishing or destroyed activity can throw, so it is skipped.
        if (isFinishing || isDestroyed) {
            return
        }

        spinnerPopWindow.setHeight(this, binding.viewTitle)

        switchDeviceList?.let {
            it.forEach { element ->
                val check = mDeviceInfo?.uId?.equals(element.deviceId) == true
                element.isCheck = check
            }
        }

        spinnerPopWindow.setDataList(switchDeviceList)

        spinnerPopWindow.showAsDropDown(binding.viewTitle)
    }

    private fun showWhistlingNoiseDialog() {
        // The flag is cleared before showing, so this dialog is shown once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        val whistlingNoiseDialog = WhistlingNoiseDialog(this)
        whistlingNoiseDialog.show()
    }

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
    private fun startSpeaking() {
        if (isTalkSimplex) {
            return
        }

        if (binding.fourSelected) {
            binding.fourPictureView.intercom(true, object : MYIntercomListener {
                override fun onResult(isSuccess: Boolean) {
                    // The speaking state and UI change only on success. A failed intercom leaves
                    // both untouched.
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

    private fun stopAddOrSubtract() {
        // shutdownNow interrupts the repeating task. A shut-down executor cannot be reused, so it
        // is nulled for the next start.
        scheduledExecutor?.shutdownNow()
        scheduledExecutor = null
    }

    private fun stopAllEvent() {
        binding.liveEnable = false
        binding.viewBottom.setEnableLive(false)
        binding.recording = false
        enableRecording(false)
        stopSpeaking()
        stopListening()
    }

    private fun stopEventWhenCancelFullScreen() {
        binding.viewBottom.setEnableLive(false)
    }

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
        // Without an active live stream there is no motion to stop.
        if (!binding.liveEnable) return
        myDeviceInfo?.let {
            ptzHelper.ptzControlStop(it, false)
        }
    }

    companion object {
        private fun showGuideLayout2Lambda76(act: CameraLivePlayerActivity) {
            val childView = act.binding.viewBottom.binding.viewHorizontal.getChildAt(0)
            val childViewWidth = childView.width
            val horizontalScrollViewWidth = act.binding.viewBottom.binding.viewHorizontal.width
            val maxScroll2 = childViewWidth - horizontalScrollViewWidth
            LogUtil.i("RtcLivePlayer", "maxScroll2 = $maxScroll2")
            // This is how far the bottom bar can scroll sideways. For example, 900px of content in
            // a 600px viewport gives 300. At 0 or less nothing is hidden, so the guide is skipped.
            if (maxScroll2 <= 0) {
                act.getZoomThree()
                return
            } else {
                // While the guide is shown, the bar is drawn as an inset rounded card: 14dp
                // margins at the sides, 10dp at the bottom, and 60dp tall.
                val params = act.binding.viewBottom.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(QMUIDisplayHelper.dp2px(act, 14), 0, QMUIDisplayHelper.dp2px(act, 14),  QMUIDisplayHelper.dp2px(act, 10))
                params.height = QMUIDisplayHelper.dp2px(act, 60)
                act.binding.viewBottom.layoutParams = params
                act.binding.viewBottom.setBackgroundResource(R.drawable.bg_r8_ffffff)
                Curtain(act)
                    .with(act.binding.viewBottom)
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(
                        R.id.guide_know_tv
                    ) { _, guide ->
                        guide.dismissGuide()
                        act.binding.viewBottom.setBackgroundResource(R.color.white)
                        val params2 = act.binding.viewBottom.layoutParams as ViewGroup.MarginLayoutParams
                        // -2 is WRAP_CONTENT, which undoes the fixed 60dp guide height. The
                        // margins are zeroed as well, so the bar goes back to its normal layout.
                        params.height = -2
                        params2.setMargins(0, 0, 0, 0)
                        act.binding.viewBottom.layoutParams = params
                        act.getZoomThree()
                    }
                    .show()
            }
        }
    }
}
