package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView

/**
 * Dragging the time rule of the SD playback: while it moves, the time under the pointer is shown
 * (and the next device time is not taken for the rule); when it stops, playback seeks there.
 * Times are seconds of the day.
 */
internal class TimeChangedListener(
    private val activity: CameraSdCardPlaybackActivity,
) : NewTimeRuleView.OnTimeChangedListener {

    override fun onTimeChanged(newTime: Long) {
        activity.isFirst = true
        activity.binding.tvScanTime.text = TimeUtil.formatTimeHHmmss(newTime)
        activity.binding.tvScanTimeLand.text = activity.binding.tvScanTime.text.toString()
    }

    override fun onTimeChangeEnd(time: Long) {
        activity.onSeekTime(time)
    }
}
