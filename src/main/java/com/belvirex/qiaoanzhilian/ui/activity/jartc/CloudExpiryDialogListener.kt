/*
 * Handles the two buttons of an SD-card exception dialog. Cancel opens the SD-card screen, and ok
 * opens the cloud purchase flow for the current device.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog
import com.belvirex.qiaoanzhilian.ali.router.Router

class CloudExpiryDialogListener(private val activity: CameraLivePlayerActivity) : SDCardExpectionDialog.OnCancelOkListener {
    override fun onCancel() {
        activity.jump2SDCardActivity()
    }

    override fun onOk() {
        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false)
    }
}
