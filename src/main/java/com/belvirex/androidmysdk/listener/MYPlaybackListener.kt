/*
 * Callback that reports a playback command together with its result code.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.PlayBackCommandEnum

interface MYPlaybackListener {
    fun onGetPlaybackResult(command: PlayBackCommandEnum, code: Int)
}
