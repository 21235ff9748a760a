package com.belvirex.androidmysdk

/**
 * 码率回调: 通道当前的码率 (bit/s)
 */
fun interface MYBitRateListener {
    fun onResult(channel: Int, bitRate: Long)
}
