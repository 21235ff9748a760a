/*
 * Callback that receives quality and level updates, plus a text message when the bitrate is
 * reduced.
 */
package com.belvirex.androidmysdk.listener

interface MYBitrateReduceListener {
    fun updateQuality(quality: Int, level: Int)
    fun onBitrateReduce(msg: String)
}
