/*
 * Routes steering-wheel PTZ touches. With four-picture mode selected they go to the four-picture
 * view along with the activity's ptzHelper, and otherwise to the activity's own updatePtz and
 * stopPtz. The mode is checked again on each press and release.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper

class CameraLivePlayerSteerWheelListener(private val activity: CameraLivePlayerActivity) :
    PtzHelper.TouchWheelListener {
    override fun onTouchWheel(direction: MYPtzControlEnum) {
        if (activity.binding.fourSelected) {
            activity.binding.fourPictureView.onTouchWheel(activity.ptzHelper, direction)
        } else {
            activity.updatePtz(direction)
        }
    }

    override fun onTouchUpWheel() {
        if (activity.binding.fourSelected) {
            activity.binding.fourPictureView.stopPtz(activity.ptzHelper)
        } else {
            activity.stopPtz()
        }
    }
}
