package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.os.Handler
import android.os.Looper
import java.util.Locale

/**
 * Counts the length of a running recording: from startRecord it reports the elapsed time once a
 * second ("00:05", "01:02:03" past an hour) on the main thread; stopRecord ends the count and
 * reports null.
 */
class VideoRecordTimer {

    private val handler = Handler(Looper.getMainLooper())
    private var onRecordResult: ((time: String?) -> Unit)? = null
    private var seconds = 0L

    private val tick = object : Runnable {
        override fun run() {
            onRecordResult?.invoke(format(seconds))
            seconds++
            handler.postDelayed(this, 1000)
        }
    }

    fun setOnRecordResult(listener: (time: String?) -> Unit) {
        onRecordResult = listener
    }

    fun startRecord() {
        handler.removeCallbacks(tick)
        seconds = 0
        handler.post(tick)
    }

    fun stopRecord() {
        handler.removeCallbacks(tick)
        seconds = 0
        onRecordResult?.invoke(null)
    }

    private fun format(total: Long): String {
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
