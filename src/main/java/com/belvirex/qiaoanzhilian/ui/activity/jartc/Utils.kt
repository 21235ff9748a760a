package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.AppUtil
import com.belvirex.jp2p.BelvirexRtc
import com.belvirex.jp2p.RtcCommander
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/** Starts the RTC SDK with the application context; later calls do nothing. */
fun BelvirexRtc.init(): Int = init(AppUtil.getApplication())

/** Asks the camera for its time zone in the form the device supports. */
fun RtcCommander.getTimeZone(device: NewDeviceInfo?) {
    getTimeZone(DeviceConfig.supportNewTimeZone(device), false)
}

/**
 * Number of pictures (lenses) of an RTC camera type: 1 two, 2 to 4 three (type 4 shows its second
 * stream twice), else one. The players lay out and record that many windows.
 */
fun lensCountOfRtcCameraType(type: Int): Int = when (type) {
    1 -> 2
    2, 3, 4 -> 3
    else -> 1
}

/**
 * The device-search type of an RTC camera type: 2 single lens, 3 two lenses, 5 three lenses
 * (the types the players search their switch lists with).
 */
fun Int.getSearchTypeByRtcCameraType(): Int = when (this) {
    1 -> 3
    2, 3, 4 -> 5
    else -> 2
}

/** A searched device that streams over RTC. */
val SearchDeviceResponse.DataBean.RowsBean.isRtcDevice: Boolean
    get() = belvirexDeviceInfo?.p2pType == 1

/** A searched device of the own cloud (not the Ali platform). */
val SearchDeviceResponse.DataBean.RowsBean.isBelvirexSolution: Boolean
    get() = NewDeviceInfo.SOLUTION_BELVIREX == solution

/** A frame time of the second lens (ms since 1970) as "yyyy-MM-dd HH:mm:ss", as the SDK shows it. */
val Long.formatGun2Time: String
    get() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(this)
