package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener

class VideoDefinitionListener(private val activity: CameraLivePlayerActivity) : MYSetVideoDefinitionListener {

    override fun onResult(result: Boolean) {
        // The UI moves to tempQuality only when the result is true.
        if (result) activity.updateQualityUi(activity.tempQuality)
    }
}
