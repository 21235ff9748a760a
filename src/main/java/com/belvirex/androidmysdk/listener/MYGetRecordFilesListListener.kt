/*
 * Callback that delivers a list of playback entries together with a long time value.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.PlaybackBean

import java.util.ArrayList

interface MYGetRecordFilesListListener {
    fun onGetRecordFilesList(data: ArrayList<PlaybackBean>, time: Long)
}
