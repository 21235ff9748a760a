/*
 * Interface that receives monitor lifecycle events (ready, timeout, loading, remove), PTZ position
 * results and sound-enable changes for a device. Every callback carries the device info, and all
 * of them except the sound callback also pass the affected video monitor.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.PtzPosition
import com.belvirex.androidmysdk.view.MYVideoMonitor

interface FourCameraEventListener {
    fun onMonitorReady(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor)
    fun onMonitorTimeout(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor)
    fun onMonitorLoading(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor)
    fun onMonitorRemove(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor)
    fun onPtzPositionResult(mDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor, position: PtzPosition)
    fun onSoundEnable(mDeviceInfo: MYDeviceInfo, enable: Boolean)
}
