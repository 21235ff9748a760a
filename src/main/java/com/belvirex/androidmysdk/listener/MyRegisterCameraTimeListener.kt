package com.belvirex.androidmysdk.listener

/**
 * Delivers a long start key and the device password string together.
 */
interface MyRegisterCameraTimeListener {
    fun getDeviceTime(startkey : Long,dev_pwd : String )
}
