/*
 * Click handler that opens the message screen for the activity's current device and picks one of
 * two destinations by its algOpenStatus.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.view.View
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity

/**
 * 进入消息管理接口
 */
internal class MessageClickListener(
    private val activity: CameraLivePlayerActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // A status of 1 or 3 routes through MixStacksManager. Any other value, including a null
        // device, starts MessageListActivity with the uid (empty if absent) and the device info as
        // extras. The !! branch is entered only when the comparison found a device.
        if (activity.mDeviceInfo?.algOpenStatus == 1 || activity.mDeviceInfo?.algOpenStatus == 3) {
            MixStacksManager.rout2MessagePage(activity.mDeviceInfo!!)
        } else {
            val intent = Intent(activity, MessageListActivity::class.java)
            intent.putExtra("dev_uid", activity.mDeviceInfo?.uId ?: "")
            intent.putExtra("DEVICE_INFO", activity.mDeviceInfo)
            activity.startActivity(intent)
        }
    }
}
