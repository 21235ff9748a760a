package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {
    internal var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null

    private var sharedDeviceCanPlaybackVideo = false
    private var timer: CountDownTimer? = null

    internal lateinit var binding: ActivityCameraLivePlayerBinding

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
        // This is cleared on every call. Cloud and banner are restored only when volume was
        // selected on a CAMERA_SINGLE device.
        binding.volumeSelected = false
    }

        //云视频
    internal fun cloudClick() {
        val deviceInfo: NewDeviceInfo = mDeviceInfo ?: return
        // An own device with a red packet goes straight to the provisioning detail, before any CS
        // display state is checked.
        if (deviceInfo.selfDevice() && showRedPkg(deviceInfo)) {
            VasProvisionModelImpl.getInstance()
                .vasOpenDetail(this, deviceInfo, true, null, false)
        } else {
            if ("NOT_SUPPORT".equals(deviceInfo.getCSDisplay(), true)) {
                //不支持云视频服务
                ToastUtil.showShort(R.string.device_not_support_cloud_storage)
            } else if ("EXPIRED".equals(deviceInfo.getCSDisplay(), true)) {
                // Only show the dialog when it is not already showing, so repeated taps don't
                // stack it.
                if (!getExpiredCloudStorageDialog().isShowing) {
                    getExpiredCloudStorageDialog().show()
                }
            } else {
                if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
                    // Algorithm status 1 or 3 routes to the AI cloud video page. Any other value
                    // opens the plain cloud video list.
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
        // This is traced on every branch above. It is skipped only when mDeviceInfo is null.
        EventTracer.typeUmeng().eventId("live_cloud_tab_click")
            .addAttribute(
                "button_status",
                if (deviceInfo.deviceInfo.hasPromotion == 1) "active" else "inactive"
            )
            .trace()
    }

    private fun cloudState(cloud: QueryUserBannerResponse.Data.CloudUserBanner) {
        val title: String? = cloud.title
        val content: String? = cloud.content
        val button: String? = cloud.button
        val expireTime: Long = cloud.expireTime
        // Local playback hides the banner and returns before showCloud or any banner text is
        // touched.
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

            // Worked example: for content "仅剩3天", "仅剩" is at 0 and moves to 2, "天" is at 3, so the
            // span covers [2, 4) and colours "3天". The day unit is included because the end is
            // endIndex + 1.
            var index: Int = content!!.indexOf("仅剩", 0, false) //获取开始的点，
            // The start is clamped to 0 so a missing "仅剩" (index -1) never gives indexOf a
            // negative start. The span is then skipped by the check below.
            val endIndex: Int = content.indexOf("天", maxOf(index, 0), false) //获取结束的点，
            val spanStr: SpannableStringBuilder = SpannableStringBuilder(content)
            if (index != -1 && endIndex != -1) {
                val span = ForegroundColorSpan(
                    ResUtils.getColor(R.color.color_FF3633)
                ) //需要先将Int类型的数据，转换为ForeGroundColorSpan类型的数据
                index += 2
                spanStr.setSpan(span, index, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置高亮度，（ForegroundColorSpan）
            }
            // spanStr is empty only when content itself is empty, and then the default promotion
            // text is used.
            binding.tvCloudContent.text = if (TextUtils.isEmpty(spanStr)) getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) else spanStr
            binding.tvRenewNow.text = button
            // Status 3 or 4 shows "will expire" and status 5 shows "expired". Status -1 gets the
            // grey title icon and the animated button. Status 4 also replaces the content text
            // with the countdown.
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
                // If the expiry time has already passed, no countdown starts. The timer view stays
                // visible and is not refreshed here.
                val diff: Long = expireTime - System.currentTimeMillis()
                if (diff > 0) {
                    updateTimerDisplay(diff, binding.llExpiredTimer)
                    // Cancel any earlier countdown so two timers never write to the same timer
                    // view.
                    if (timer != null) {
                        timer?.cancel()
                    }
                    // It ticks every 1000 ms, so the display updates once per second. onFinish
                    // forces a final zero display.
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

        // An active privacy mask (state 1) blocks cruise setup, just as an offline device does.
        if (null != mDeviceInfo && mDeviceInfo?.getPtzCoverState() == 1) {
            ToastUtil.showToast(
                resources
                    .getString(R.string.privacy_masking_open_function_no_use)
            )
            return
        }

        getPresentFunction().toCruiseSetActivity(
            5, mDeviceInfo,
            getPresentFunction().presetPositionList
        )
    }

    private fun defaultShowCloud(): Boolean {
        // Local mode never shows cloud first. An own device follows the package default. A shared
        // device also needs cloud permission, plus either that default or no playback right.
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

    companion object {
        private fun checkSmallPtzVisibility(cameraLiveActivity: CameraLivePlayerActivity) {
            val menuViewLocation = intArrayOf(0, 0)
            cameraLiveActivity.binding.linLiveMenu.getLocationOnScreen(menuViewLocation)
            val ptzViewLocation = intArrayOf(0, 0)
            cameraLiveActivity.binding.viewBottom.getLocationOnScreen(ptzViewLocation)
            // These are on-screen y values. available is the gap between the bottom of the menu
            // and the top of viewBottom.
            val spaceForMenuView = ptzViewLocation[1] - menuViewLocation[1]
            val available = spaceForMenuView - cameraLiveActivity.binding.linLiveMenu.height
            val requireSpace = 150
            var show: Boolean
            val requireSpacePx: Int =
                QMUIDisplayHelper.dp2px(cameraLiveActivity, requireSpace)
            // 空间足够或者处于全屏状态时隐藏菜单小云台
            show = !(requireSpacePx <= available || cameraLiveActivity.binding.fullScreen)
            cameraLiveActivity.binding.smallPtzShow = show
        }
    }
}
