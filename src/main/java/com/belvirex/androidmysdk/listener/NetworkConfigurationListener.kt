/*
 * Abstract callback that delivers networked device info on success, or an integer failure code.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.device_networking.NetWorkingDeviceInfo

abstract class NetworkConfigurationListener {
    abstract fun onSuccess(info: NetWorkingDeviceInfo)
    abstract fun onFailure(code: Int)
}
