package com.belvirex.jp2p

import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum

/**
 * The RTC camera type of a device type: its code (0 single lens, 1 two lenses, 2/3 three
 * lenses, 4 doorbell, 5 door lock).
 */
fun switchRtcCameraType(deviceType: MYDeviceTypeEnum): Int = deviceType.code

@JvmName("switchRtcCameraTypeOf")
fun MYDeviceTypeEnum.switchRtcCameraType(): Int = code
