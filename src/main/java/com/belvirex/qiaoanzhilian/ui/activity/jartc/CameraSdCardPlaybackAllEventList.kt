/*
 * Each call returns a new, empty ArrayList of AlarmRecordTimeBean, so separate callers never share
 * state through it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean

import java.util.ArrayList

internal object CameraSdCardPlaybackAllEventList :
    () -> ArrayList<AlarmRecordTimeBean> {
    override fun invoke(): ArrayList<AlarmRecordTimeBean> {
        return ArrayList<AlarmRecordTimeBean>()
    }
}
