/*
 * Click handler that opens SD-card playback for the activity's current device, passing its uId and
 * the binding's isLocal flag.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class CardPlayBackClickListener(
    private val  activity: CameraLivePlayerActivity,
) : (View) -> Unit? {

    override fun invoke(v: View): Unit? {
        // Nothing opens and null is returned when mDeviceInfo is null.
        return activity.mDeviceInfo?.let {
            CameraSdCardPlaybackActivity.start(activity, it.uId, activity.binding.isLocal)
        }
    }
}
