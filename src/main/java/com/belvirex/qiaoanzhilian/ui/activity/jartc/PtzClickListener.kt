/*
 * Click handler that flips the view's selected state and copies it into the binding's ptzShow2
 * flag.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class PtzClickListener(
    private val  activity: CameraLivePlayerActivity,
) : (View) -> Unit? {

    override fun invoke(v: View): Unit? {
        v.isSelected = !v.isSelected
        activity.binding.ptzShow2 = v.isSelected
        return null
    }
}
