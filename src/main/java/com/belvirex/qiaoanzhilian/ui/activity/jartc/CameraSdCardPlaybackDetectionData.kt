/*
 * Each invoke builds a new empty mutable map from Int keys to AlarmRecordTimeBean lists, so
 * callers start with no shared entries.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean

internal object CameraSdCardPlaybackDetectionData : () -> MutableMap<Int, MutableList<AlarmRecordTimeBean>> {

    override fun invoke(): MutableMap<Int, MutableList<AlarmRecordTimeBean>> {
        var map = mutableMapOf<Int, MutableList<AlarmRecordTimeBean>>()

        return map
    }
}
