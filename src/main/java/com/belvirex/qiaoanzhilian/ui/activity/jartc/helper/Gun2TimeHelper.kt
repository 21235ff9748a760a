/*
 * Runs a 500 ms main-thread loop that reports gun2Time as formatted text and then, after
 * refreshing it from onGetFrameTime, as a raw value for the time cursor. The helper observes the
 * activity's lifecycle from construction: resume restarts the loop, and stop and destroy cancel
 * it. init must run first, because every start path needs supportTimeCursor or needGun2Time to be
 * true.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.belvirex.androidmysdk.util.toHexString
import com.belvirex.basic.log.LogUtil
import com.belvirex.qiaoanzhilian.ui.activity.jartc.formatGun2Time

class Gun2TimeHelper(activity: AppCompatActivity) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    companion object {
        const val TAG = "Gun2TimeHelper"
    }

    private var supportTimeCursor = false
    private var needGun2Time = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    var gun2Time = 0L
    var enableTimeCursor = false

    var onTimeCursorCallBack: ((Long) -> Unit)? = null
    var onTimeCallBack: ((String) -> Unit)? = null
    var onGetFrameTime: (() -> Long)? = null

    private val timeTriggerRunnable by lazy {
        object : Runnable {
            override fun run() {
                LogUtil.d(TAG, "getGun2Time:$gun2Time")
                // The text uses the value read on the previous tick, or init's time on the first
                // tick.
                onTimeCallBack?.invoke(gun2Time.formatGun2Time)
                // Read even without a cursor listener, so the text follows the picture.
                val time = getTime()
                onTimeCursorCallBack?.invoke(time)
                handler.postDelayed(this, 500)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (supportTimeCursor || needGun2Time) {
            handler.removeCallbacks(timeTriggerRunnable)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (supportTimeCursor || needGun2Time) {
            // Removing before posting keeps at most one copy of the loop queued, however often it
            // is started.
            handler.removeCallbacks(timeTriggerRunnable)
            handler.post(timeTriggerRunnable)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (supportTimeCursor || needGun2Time) {
            handler.removeCallbacks(timeTriggerRunnable)
        }
    }

    fun init(supportTimeCursor: Boolean, needGun2Time: Boolean, time: Long) {
        this.supportTimeCursor = supportTimeCursor
        this.needGun2Time = needGun2Time
        this.gun2Time = time
    }

    fun getTime(): Long {
        // With no provider set, the time becomes 0.
        gun2Time = onGetFrameTime?.invoke() ?: 0
        return gun2Time
    }

    fun initTime(data: ByteArray?) {
        // Only the array's length gates the start; its bytes are just logged.
        LogUtil.d(TAG, "data:${data?.toHexString(true)}")
        // 数据至少 8 字节时才启动计时
        if (data != null && data.size >= 8 && (supportTimeCursor || needGun2Time)) {
            handler.removeCallbacks(timeTriggerRunnable)
            handler.post(timeTriggerRunnable)
        }
    }

    fun startTime() {
        if (supportTimeCursor || needGun2Time) {
            handler.removeCallbacks(timeTriggerRunnable)
            handler.post(timeTriggerRunnable)
        }
    }

}
