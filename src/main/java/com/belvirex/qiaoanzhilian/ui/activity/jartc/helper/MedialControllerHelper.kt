/*
 * Runs an activity's live-view quality picker and recording timer. selectQuality stores the
 * current quality and opens the landscape or portrait popup, and both popups share one listener
 * that closes them and reports a changed quality through onSelectedQuality.
 * startOrStopRecordCountTime starts or stops VideoRecordTimer, whose ticks reach onTimeCallBack
 * only while the activity is alive. When recording stops, it shows either a short toast or a popup
 * window that closes itself. The popups, timer and main-thread handler are each created on first
 * use.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity
import com.belvirex.qiaoanzhilian.ui.activity.jartc.VideoRecordTimer
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * curQuality is what a new pick is compared against, and callers refresh it through selectQuality.
 */
class MedialControllerHelper(val activity: Activity, var curQuality: Int) {
    var onSelectedQuality: ((type: Int) -> Unit)? = null
    var onTimeCallBack: ((time: String?) -> Unit)? = null
    private var tempQuality = curQuality
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val videoRecordTimer: VideoRecordTimer by lazy {
        VideoRecordTimer().apply {
            // Ticks are dropped once the activity is finishing or destroyed, so no updates arrive
            // after teardown.
            setOnRecordResult { time ->
                if (isLive()) {
                    onTimeCallBack?.invoke(time)
                }
            }
        }
    }


    private val onQualitySelectedListener: OnItemClickListener<Int> by lazy {
        // Either orientation's popup may be the open one, so both are dismissed before the picked
        // item is handled.
        OnItemClickListener<Int> { view, adapterPosition, item ->
            selectQualityPopup.dismiss()
            selectQualityPopupLand.dismiss()
            setCameraQuality(item)
        }
    }


    private val selectQualityPopup: SelectQualityPopup by lazy {
        SelectQualityPopup(activity).apply {
            setOnItemClickListener(onQualitySelectedListener)
        }
    }


    private val selectQualityPopupLand: SelectQualityPopup1 by lazy {
        SelectQualityPopup1(activity).apply {
            setOnItemClickListener(onQualitySelectedListener)
        }
    }


    private val toastLikeWindow: ToastLikeWindow by lazy {
        ToastLikeWindow(
            activity,
            object : ToastLikeWindow.OnReactiveListener {
                // The popup's action opens the local video list screen.
                override fun onAction() {
                    activity.startActivity(
                        Intent(
                            activity,
                            LocalVideoBelvirexActivity::class.java
                        )
                    )
                }

                override fun onBack(dialog: Dialog?) {

                }

            }
        )
    }


    internal fun isLive() = !(activity.isFinishing || activity.isDestroyed)

    private fun setCameraQuality(type: Int) {
        // Picking the quality already in use does nothing. curQuality is not updated here, so it
        // changes only when the caller passes the new value back through selectQuality.
        if (curQuality == type) {
            return
        }
        tempQuality = type
        Log.d("MCH", "type:$type")
        onSelectedQuality?.invoke(type)
    }

    fun hideQualityDialog() {
        // Reading both lazy properties creates each popup on the first call, even if it was never
        // shown.
        selectQualityPopupLand.dismiss()
        selectQualityPopup.dismiss()
    }

    fun selectQuality(info: NewDeviceInfo?, isLand: Boolean, curQuality: Int) {
        this.curQuality = curQuality
        if (isLand) {
            // The auto option is offered only when DeviceConfig reports that the device supports
            // automatic clarity.
            selectQualityPopupLand.isAuto(DeviceConfig.supportClarityAuto(info))
            selectQualityPopupLand.showAndSelect(curQuality, activity.window.decorView)
        } else {
            selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(info))
            selectQualityPopup.showAndSelect(curQuality)
        }
    }


    fun startOrStopRecordCountTime(isRecord: Boolean, isChannelApCameras: Boolean) {
        if (isRecord) {
            videoRecordTimer.startRecord()
        } else {
            videoRecordTimer.stopRecord()
            // AP-channel cameras get the popup window that links to local videos. Other cameras
            // get a short toast, and an event is reported.
            if (isChannelApCameras) {
                stopRecordShowToast()
            } else {
                ToastUtil.showShort(R.string.live_record_end)
                ClsLogger.reportEvent("2", "SD_card_video_copy", "card_replay")
            }
        }
    }

    fun stopRecordShowToast() {
        // Returning while the window is already showing avoids showing it again and queuing a
        // second dismiss timer.
        if (toastLikeWindow.isShowing) {
            return
        }
        toastLikeWindow.showAtLocation(
            activity.window.decorView,
            Gravity.BOTTOM,
            0,
            300
        )
        // The window is dismissed after 3000 ms, unless the activity has been finished or
        // destroyed by then.
        handler.postDelayed({
            if (isLive()) {
                toastLikeWindow.dismiss()
            }
        }, 3000)
    }

}
