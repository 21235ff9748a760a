/*
 * Click handler that ignores the clicked view and calls the activity's cruiseSet.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class CruiseSetClickListener(
    private val  activity: CameraLivePlayerActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.cruiseSet()
    }
}
