package com.belvirex.androidmysdk.init

import com.belvirex.androidmysdk.ui.preconnect.PreconnectServiceListener

/**
 * All members return Unit, so wake-up results arrive only through setAwakeVisibleDevicesListener.
 * Register it before startWakeUpVisibleDevices.
 */
interface MYPreConnectInterface {

    /**
     *  MARK:白名单设备唤醒方法，传入白名单设备的Uid
     *
     * @param {@link uid} 设备的uid唯一标识
     */
    fun checkAndPreConn(uid: String)

    /**
     * MARK:白名单唤醒普通设备内部成功失败回调
     *
     * @param {@link listener} 观察者监听白名单设备唤醒结果回调
     */
    fun setAwakeVisibleDevicesListener(listener: PreconnectServiceListener)

    /**
     * MARK: 开始唤醒设备
     */
    fun startWakeUpVisibleDevices()

    /**
     * MARK: 取消输出结果回调
     */
    fun cancelWakeUpVisibleDevices()
}
