/*
 * Callback that delivers a result code together with a list of alarm record time entries.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean

import java.util.ArrayList

interface MYGetMoveDetectListListener {
    fun onGetRecordFilesList(code: Int, data: ArrayList<AlarmRecordTimeBean>)
}
