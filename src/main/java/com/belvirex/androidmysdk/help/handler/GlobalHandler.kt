package com.belvirex.androidmysdk.help.handler

import android.os.Handler
import android.os.Looper

/**
 * 全局变量Handler
 */
object GlobalHandler : Handler(Looper.getMainLooper())
