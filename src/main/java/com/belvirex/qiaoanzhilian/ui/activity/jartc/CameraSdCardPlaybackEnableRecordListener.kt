/*
 * Chains screen-recording starts across count views, passing itself to each openRecord so every
 * result updates the same shared index and success flags.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.listener.MYScreenRecordListener

import kotlin.jvm.internal.Ref

class CameraSdCardPlaybackEnableRecordListener(
    private val isSuccess: Ref.BooleanRef,
    private val index: Ref.IntRef,
    private val count: Int,
    private val activity: CameraSdCardPlaybackActivity,
    private val showToast: Boolean
) : MYScreenRecordListener() {
    override fun recordResult(success: Boolean) {
        if (success) isSuccess.element = true
        index.element += 1
        // With count 3 and results false, true, false, the third result makes index 3, and one
        // success is enough to switch recording on.
        if (index.element < count) {
            activity.openRecord(index.element, this)
        } else {
            if (isSuccess.element) { //有成功的
                activity.openSoundVolume() // 打开或关闭声音
                activity.binding.recording = true
                activity.controllerHelper.startOrStopRecordCountTime(true, showToast)
            }
        }
    }
}
