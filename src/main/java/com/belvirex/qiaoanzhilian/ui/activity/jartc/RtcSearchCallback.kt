package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/**
 * Result of the device search started from the title: the devices of the same kind become the
 * switch list and the list opens under the title. A failed search (null) opens nothing.
 */
internal class RtcSearchCallback(
    private val activity: CameraLivePlayerActivity,
) : (List<SearchDeviceResponse.DataBean.RowsBean?>?) -> Unit {

    override fun invoke(list: List<SearchDeviceResponse.DataBean.RowsBean?>?) {
        if (list == null || activity.isFinishing) return
        activity.switchDeviceList = list.filterNotNull()
        activity.showSpinnerWindow()
        activity.changeTitleBar(true)
    }
}
