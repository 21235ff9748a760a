/*
 * Callback that delivers a result code and a list of alarm record time entries for detect-event
 * video.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean

import java.util.ArrayList

interface MYGetDetectEventVideoListener {
    fun onGetDetectEventVideo(code: Int, data: ArrayList<AlarmRecordTimeBean>)
}
