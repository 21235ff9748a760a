/*
 * Each invoke returns a new empty list wrapped by Collections.synchronizedList, so single calls on
 * it lock the wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.PlaybackBean

import java.util.Collections

internal object CameraSdCardPlaybackPlaybackBeanList : () -> MutableList<PlaybackBean> {
    override fun invoke(): MutableList<PlaybackBean> {
        return Collections.synchronizedList(mutableListOf<PlaybackBean>())
    }
}
