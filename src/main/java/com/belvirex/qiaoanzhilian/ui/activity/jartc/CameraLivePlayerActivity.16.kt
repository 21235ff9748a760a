package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.AppUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.event.ConnectEvent
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraLivePlayerActivity : BelvirexKtActivity(), IBannerView {

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    // 最近一次 Activity 加载的时间
    private var loadTime = 0L

    internal var mDeviceInfo: NewDeviceInfo? = null

    private var myDeviceInfo: MYDeviceInfo? = null

    private var scheduledExecutor: ScheduledExecutorService? = null

    private var isOnTouchCall = false

    private var curQuality = 2

    private var isTalkSimplex = false

    private var speeking = false

    private fun stopSpeaking() {
        // The speeking check makes repeated calls do nothing after the first.
        if (speeking) {
            speeking = false
            if (binding.fourSelected) {
                binding.fourPictureView.intercom(false, null)
            } else {
                myDeviceInfo?.let {
                    getLiveService().stopIntercom(it)
                }
            }
            // updateSpeakingUI reads isTalkSimplex as it stands during the call, so it runs before
            // the flag is reloaded from DeviceConfig below.
            updateSpeakingUI(speeking)  // MY: 显示界面语音消息提示说话的状态

            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo)
                isOnTouchCall = false
                initIntercomUI()
            }

        }
    }

    private fun toBuyCloudActivity() {
        if (!TextUtils.isEmpty(mDeviceInfo?.getCSDisplay())) {
            //去购买云存储  详情  mDeviceInfo 有 csType = "OLD_CS" ,要跳转到老购买界面
            Intent().run { putExtra("DEVICE_INFO", mDeviceInfo) }
            // The csType match ignores case; "OLD_CS" devices open CloudCardActivity with
            // page_type "2" instead of the router.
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
        // The previous executor is stopped first so only one repeating task runs at a time.
        stopAddOrSubtract()
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        // The runnable runs at once, then again 300 ms after each run ends, until
        // stopAddOrSubtract is called.
        scheduledExecutor?.scheduleWithFixedDelay(runnable, 0, 300, TimeUnit.MILLISECONDS)
    }


    internal fun updatePtz(mypce: MYPtzControlEnum) {
        if (!binding.liveEnable) {
            return
        }
        myDeviceInfo?.run {
            // Both device infos are needed; if either is null the PTZ command is skipped.
            val device_info = mDeviceInfo ?: return
            getPtzHelper().updateAddOrSubtract(mypce, this, device_info, 0, 0)
        }
    }

    internal fun updateQualityUi(quality: Int) {
        // curQuality is stored even for values not listed below, in which case the label keeps its
        // previous text.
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

    private fun updateSpeakingUI(z: Boolean) {
        if (!isTalkSimplex) {  // 非单工对讲
            LogUtil.d("RtcLivePlayer", "setIntercom:$z")
            binding.setIntercom(z)
            binding.viewBottom.binding.setIntercom(z)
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
        // time is in milliseconds; 90061000 gives day 1, hour 1, minute 1, second 1, shown as "01
        // day 01 hour 01 minutes" with the seconds dropped.
        val day = (time / (24 * 3600 * 1000)).toInt()
        val hour = (time % (24 * 3600 * 1000) / (3600 * 1000)).toInt()
        val minute = (time % (3600 * 1000) / (60 * 1000)).toInt()
        val second = (time % (60 * 1000) / 1000).toInt()
        // Once a day has passed the seconds are not shown; a day count above 99 prints more than
        // two digits.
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

    private fun updateVolumePosition() {
        val bias = when {
            // Branch order matters: the three-monitor case wins over every full-screen state.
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
            // Assigning layoutParams back to the view makes the changed verticalBias take effect.
            layoutParams = layoutParams
        }
    }

    /**
     * Tests one bit of number: position 2 gives mask 4, so number 5 (binary 101) yields true and
     * number 2 yields false.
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

    override fun onBackPressedSupport() {
        // Back closes layers in order: full screen, single-monitor full screen, the title list,
        // then presets; the activity closes only when dismissPreset returns true.
        if (binding.fullScreen) {
            exitFourCamera()

            // Releases the orientation lock so the screen can turn back once full screen is
            // cancelled.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            cancelFullScreenPre()
            return
        }

        if (binding.multiMonitor.isOneFullScreen()) {
            updateVolumePosition()
            return
        }

        if (getSpinnerPopWindow().isShowing) {
            binding.tvTitle.tag = true
            changeTitleBar(false)
            getSpinnerPopWindow().dismiss()
            return
        }

        if (dismissPreset()) {
            super.onBackPressedSupport()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentConfig = resources.configuration
        // 横竖屏切换时隐藏清晰度Dialog
        getMedialControllerHelper().hideQualityDialog()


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
                    if (getSpinnerPopWindow().isShowing) {
                        getSpinnerPopWindow().dismiss()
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

        // Runs for both orientations, after fullScreen has been updated.
        checkIfShowSmallPtz()  // 判断是否显示小云台按钮


    }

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
        // Connection events within 3 seconds of loadTime are ignored, so early status changes
        // after loading do not trigger a reconnect.
        if (System.currentTimeMillis() - loadTime < 3000) {
            return
        }
        // 连接状态改变
        val connected = event.status
        LogUtil.d("RtcLivePlayer", "connected = $connected")
        // Reconnects only when the stream is not live, the event reports disconnected and the
        // network type is 0 or 1; detach runs before attach so the old session is released first.
        if (!connected) {
            val networkType = NetWorkUtil.getNetWorkInfo(this)
            LogUtil.i("RtcLivePlayer", "network = $networkType")
            if (networkType == 0 || networkType == 1) {
                detachCamera()
                attachCamera(myDeviceInfo)
            }
        }
    }

}
