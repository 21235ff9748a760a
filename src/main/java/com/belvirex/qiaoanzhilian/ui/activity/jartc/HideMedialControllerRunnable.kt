package com.belvirex.qiaoanzhilian.ui.activity.jartc

/**
 * Hides the playback controls and the lens names some seconds after they were shown; does nothing
 * once the screen is closing.
 */
internal class HideMedialControllerRunnable(
    private val activity: CameraSdCardPlaybackActivity,
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        activity.binding.showMediaController = false
        activity.binding.multiMonitor.showMonitorNames(false)
    }
}
