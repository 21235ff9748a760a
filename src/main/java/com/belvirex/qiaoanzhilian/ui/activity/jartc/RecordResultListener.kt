/*
 * Starts screen recording over count channels one at a time. Each result callback notes any
 * success in the shared BooleanRef, then opens recording on the next index with this same
 * listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.basic.log.LogUtil
import kotlin.jvm.internal.Ref

class RecordResultListener(
    private val  index: Ref.IntRef,
    private val  isSuccess: Ref.BooleanRef,
    private val  count: Int,
    private val activity: CameraLivePlayerActivity,
    private val showToast: Boolean,
) : MYScreenRecordListener() {

    override fun recordResult(result: Boolean) {
        LogUtil.i("RtcLivePlayer", "openRecord result:$result channel:${index.element}")
        if (result) {
            isSuccess.element = true
        }
        // Open the next channel until all have been tried
        if (++index.element < count) {
            activity.openRecord(index.element, this)
        } else {
            // Reached once index equals count, for example after the second callback when count is
            // 2. A single true from any channel is enough to start listening, the recording flag
            // and the timer.
            if (isSuccess.element) {
                activity.openListening()
                //1.更新视屏信息
                activity.binding.setRecording(true)
                //2.定时器
                activity.medialControllerHelper.startOrStopRecordCountTime(true, showToast)
            }
        }
    }
}
