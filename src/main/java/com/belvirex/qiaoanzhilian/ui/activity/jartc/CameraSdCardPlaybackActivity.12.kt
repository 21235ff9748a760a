package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.basic.log.LogUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Covers the MQTT status and SD capacity event handlers, fullscreen toggling,
// event type naming and the companion helpers that start the activity.
// The members below are declared elsewhere in this class and are only used here:
//   private fun cancelFullScreen()
//   private fun enableRecord(z: Boolean, z1: Boolean)
//   private val mStatusManager: StatusManager
//   private fun livePlayClick()
//   private fun setFullScreen(i: Int)
//   private fun setLiveStatus(z: Boolean)
//   private fun setupPlayingUI()
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    private var mDevUID: String? = null
    private var authKey: String? = null
    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mDeviceInfo: NewDeviceInfo? = null
    private var mSdCameraStatus =
        SDCardStatusEnum.STATUS_NORMAL//取SD卡状态，查询到，如果容量为0，那么修改成 SDCardStatusEnum.STATUS_EXCEPTION

    private fun setFullScreen(view: View) {
        // The same control toggles both ways; binding.fullScreen decides the direction.
        if (binding.fullScreen) { //切换到竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Both the no-argument and Context overloads of cancelFullScreen are called when
            // leaving fullscreen.
            cancelFullScreen()
            cancelFullScreen(this)
        } else { //切换到横屏
            setFullScreen(270)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: StatusManagerEvent?) {
        if (event == null) return
        if (!JActivityManager.isTopActivity(this))
            return
        if (TextUtils.isEmpty(authKey))
            return
        // Events are handled only while this screen is on top and authKey is set, and only a
        // status-0 event from this device's UID changes anything.
        if (event.status == 0 && TextUtils.equals(
                event.from_id,
                mDevUID
            )
        ) {
            val device_status = event.device_status
            LogUtil.i("SdCardActivity", "订阅回调：mqtt $device_status")
            when (device_status) {
                // 0: device asleep
                0 -> {
                    // During SD playback a sleep report is ignored, so playback keeps its UI.
                    if (binding.isPlaybackState) {
                        return;
                    }
                    binding.statusView.showLoading(false);
                    setLiveStatus(false)
                    enableRecord(false, false)
                    binding.setIsSleep(true)
                    binding.statusView.showSleep(true);
                }

                // 1: device online
                1 -> {
                    // Live play starts only when it is not already running, so repeated online
                    // reports do not restart it.
                    if (!mStatusManager.livingStatus) {
                        livePlayClick()
                    }
                }

                // any other status: device offline
                else -> {
                    binding.linController.visibility = View.GONE
                    binding.ivReplay.visibility = View.GONE
                    binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo));
                    setLiveStatus(false)
                    enableRecord(false, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: SdCapacityResponseEvent) {

        // Any reported total of 0 or less counts as no usable card; for example, a total of 0
        // shows the no-card layout.
        mSdCameraStatus =
            if (event.sdcard_total > 0)
                SDCardStatusEnum.STATUS_NORMAL
            else
                SDCardStatusEnum.STATUS_EXCEPTION

        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            binding.linNoCard.setVisibility(View.VISIBLE);
            // The playing UI is rebuilt only when the card is missing or failed.
            setupPlayingUI()

        } else {
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * Unknown codes give an empty label.
     */
    private fun getEventTypeNameByCode(eventCode: Int): String {
        when (eventCode) {
            1 -> return "人形侦事件-橙色"
            4 -> return "哭声事件-粉色"
            6 -> return "移动事件-红色"
            8 -> return "声音事件-绿色"
            14 -> return "宠物事件-紫色"
            17 -> return "烟火检测-深红色"
            else -> return ""
        }
    }

    companion object {

        var isPlaybackState :Boolean = false
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, deviceId: String, isLocalMode: Boolean = false, tcBitrate: Int =100, belvirexIpcQuality: Int =0 ) {
            val intent = Intent(context, CameraSdCardPlaybackActivity::class.java)
            // These extra keys must match the ones the activity reads back.
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("isLocalMode", isLocalMode)
            intent.putExtra("decline-level", tcBitrate)
            intent.putExtra("belvirex-ipc-quality", belvirexIpcQuality)
            context.startActivity(intent)
        }
    }

    override fun useEvenusetBus(): Boolean {
        return true
    }
}
