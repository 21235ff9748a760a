package com.belvirex.androidmysdk.listener

/**
 * Delivers the device's time, as a number and as its time string.
 */
interface MyRegisterCameraTimeListener {
    fun getDeviceTime(time : Long,timeString : String )
}
