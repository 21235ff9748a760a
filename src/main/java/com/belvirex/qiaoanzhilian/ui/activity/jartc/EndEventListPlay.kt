package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.util.TimeUtil

/**
 * Follows the event played from the event list, once a second: the seek bar and the start label
 * move with the device time of the picture; when that time reaches the event's end, playback
 * stops there (eventListPause). Device time is in ms, the event bounds in s.
 */
internal class EndEventListPlay(
    private val activity: CameraSdCardPlaybackActivity,
) : Runnable {

    override fun run() {
        if (activity.isFinishing || !activity.binding.isEventListMode) return
        val deviceTime = activity.cursorTime / 1000
        if (deviceTime >= activity.endEventLiseTime && activity.endEventLiseTime > 0) {
            activity.eventListPause()
            return
        }
        if (deviceTime > 0 && deviceTime >= activity.startEventLiseTime) {
            activity.timeCount = (deviceTime - activity.startEventLiseTime).toInt()
            activity.binding.sbTime.progress = activity.timeCount
            activity.binding.tvBeginTime.text =
                TimeUtil.formatTimeHHmmss(deviceTime - activity.mSearchDataZeroTime)
        }
        activity.localHandler.postDelayed(this, 1000)
    }
}
