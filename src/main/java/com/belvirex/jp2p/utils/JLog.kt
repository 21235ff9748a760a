package com.belvirex.jp2p.utils

import android.util.Log

/**
 * Debug log of the RTC layer, tag "JaRTC" unless one is given.
 */
object JLog {
    private const val TAG = "JaRTC"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
