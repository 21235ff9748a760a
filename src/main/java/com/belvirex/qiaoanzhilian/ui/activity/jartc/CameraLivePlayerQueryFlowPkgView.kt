/*
 * Reacts to the live player's data-package query for one device. A successful reply with a
 * surplusTime of 1 to 72 hours shows a low-time dialog, and its OK button opens a traffic recharge
 * page through BuyCloudModelImpl. Separately, left_usage decides between two outcomes: playback is
 * blocked as exhausted and the repeated query stops, or exhaustion is cleared, live play starts
 * and the next query is posted. A failed query with code E_000_003 sends the user to login, and
 * other failures are ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.text.TextUtils

import com.belvirex.biz_vas.flow_card.QueryFlowPkgView
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese

class CameraLivePlayerQueryFlowPkgView(private val activity: CameraLivePlayerActivity) : QueryFlowPkgView {

    override fun querySuccess(responese: QueryFlowPkgResponese?) {
        var info = responese?.surplusTime
        val device = activity.mDeviceInfo
        // Nothing at all happens unless the reply, its surplusTime and the activity's device are
        // all present.
        if (responese != null && info != null && device != null) {
            // surplusTime is read as a decimal integer, so "48" shows the dialog while "0" or "73"
            // does not.
            if (1 <= Integer.parseInt(info) && Integer.parseInt(info) < 73) {
                val dialog = FlowSurplusHoursDialog(activity)
                dialog.showUnattendedDialog(activity, responese.surplusTime)
                dialog.setButtonOkListener {
                    // Types "3" and "5" build the same bundle with "0" as its third text, and
                    // every other type, null included, passes "1".
                    when (device.flowCardVasType) {
                        "3" -> BuyCloudModelImpl.getInstance().checkValueAddPage(
                            VasProvisionModelImpl.getBundle(
                                activity.mDeviceInfo, activity.getString(R.string.traffic_recharge),
                                "0", activity.getString(R.string.traffic_recharge),
                                activity.mDeviceInfo!!.flowCardVasType
                            ),
                            activity,
                            null
                        )
                        "5" -> BuyCloudModelImpl.getInstance().checkValueAddPage(
                            VasProvisionModelImpl.getBundle(
                                activity.mDeviceInfo, activity.getString(R.string.traffic_recharge),
                                "0", activity.getString(R.string.traffic_recharge),
                                activity.mDeviceInfo!!.flowCardVasType
                            ),
                            activity,
                            null
                        )
                        else -> BuyCloudModelImpl.getInstance().checkValueAddPage(
                            VasProvisionModelImpl.getBundle(
                                activity.mDeviceInfo, activity.getString(R.string.traffic_recharge),
                                "1", activity.getString(R.string.traffic_recharge),
                                activity.mDeviceInfo!!.flowCardVasType
                            ),
                            activity,
                            null
                        )
                    }
                }
            }

            // Showing the dialog does not end the method, so one reply can raise a short-time
            // warning and also go through the usage handling below.
            if ("0" == responese.left_usage) {
                // Only left_usage "0" together with networkType "2" shows exhaustion and stops
                // polling. A "0" on another network type matches neither branch and leaves the
                // state as it was.
                if ("2" == activity.mDeviceInfo!!.networkType) {
                    device.leftUsage = responese.left_usage
                    activity.binding.statusView.showDataExhaustion(true)
                    activity.removeQueryFlowPkgRunnable()
                    return
                }
            }

            // Any left_usage other than "0", null included, clears exhaustion, starts playback and
            // queries again ten minutes later.
            if ("0" != responese.left_usage) {
                activity.mDeviceInfo?.leftUsage = responese.left_usage
                activity.binding.statusView.showDataExhaustion(false)
                activity.livePlayClick()
                activity.postNextQuery()
            }

        }
    }

    override fun queryFail(s: String?) {
        if (!TextUtils.isEmpty(s)) {
            if ("E_000_003" == s) {
                activity.tokenErrorToLogin()
            }
        }
    }
}
