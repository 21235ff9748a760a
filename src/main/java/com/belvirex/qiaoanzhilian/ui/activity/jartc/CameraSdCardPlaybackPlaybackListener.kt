/*
 * Passes every playback command result, its type and value, unchanged to the activity's
 * handlePlaybackCallback, and the listener keeps no state of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.listener.MYPlaybackListener

class CameraSdCardPlaybackPlaybackListener(private val activity: CameraSdCardPlaybackActivity) :
    MYPlaybackListener {
    override fun onGetPlaybackResult(type: PlayBackCommandEnum, value: Int) {
        activity.handlePlaybackCallback(type,value)
    }

}
