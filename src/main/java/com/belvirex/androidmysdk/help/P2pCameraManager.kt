/*
 * Keeps one MYCamera per device id for Belvirex devices in a concurrent map, which tutkSendControl
 * reads through getCameraById; RTC devices are instead passed to RtcCameraManager and never stored
 * here. addCameraMap reuses a cached object and overwrites its fields from the device info, so
 * code already holding that instance sees the new values; only an uncached id gets a new MYCamera.
 * updateCamera and removeCameraById replace or drop entries directly.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.jp2p.RtcCameraManager
import java.util.concurrent.ConcurrentHashMap

/**
 *  DeviceID 对Camera对象映射
 */
object P2pCameraManager {
    private val TAG = LogUtils.getTAGName(P2pCameraManager::class.simpleName)

    private var mCameraMap = ConcurrentHashMap<String, MYCamera>()

    fun addCameraMap(myDeviceInfo: MYDeviceInfo) {
        // The RTC flag is checked first, so a device flagged both ways goes only to
        // RtcCameraManager; a device with neither flag is ignored.
        if (myDeviceInfo.isRTCDevice) {
            // 初始化  DeviceID 与 RtcCamera 的映射关系
            RtcCameraManager.getCamera(myDeviceInfo)
        } else if (myDeviceInfo.isBelvirexDevice) {
            var myCamera = getCameraById(myDeviceInfo.deviceId)
            // 如果本地没有缓存，则创建新的camera对象
            if (myCamera == null) {
                myCamera = MYCamera(
                    myDeviceInfo.deviceId,
                    myDeviceInfo.deviceName,
                    myDeviceInfo.devicePassword,
                    myDeviceInfo.deviceModel,
                    myDeviceInfo.lowPowerDevice,
                    myDeviceInfo.deviceType,
                    myDeviceInfo.isLocalMode,
                    myDeviceInfo.region,
                    myDeviceInfo.deviceProgram,
                    myDeviceInfo.preConnect
                )
            } else {
                // Updated in place rather than replaced, keeping the instance identity for
                // existing holders.
                myCamera.deviceId = myDeviceInfo.deviceId
                myCamera.deviceName = myDeviceInfo.deviceName
                myCamera.devicePassword = myDeviceInfo.devicePassword
                myCamera.deviceModel = myDeviceInfo.deviceModel
                myCamera.lowPowerDevice = myDeviceInfo.lowPowerDevice
                myCamera.deviceType = myDeviceInfo.deviceType
                myCamera.isLocalMode = myDeviceInfo.isLocalMode
                myCamera.region = myDeviceInfo.region
                myCamera.deviceProgram = myDeviceInfo.deviceProgram
                myCamera.preConnect = myDeviceInfo.preConnect
            }
            // Stores the new or updated object under the same id; for an updated one this re-puts
            // the identical instance.
            mCameraMap[myDeviceInfo.deviceId] = myCamera
        }
    }

    /**
     * Only closes sessions through CameraSessionManager; mCameraMap keeps every cached camera.
     */
    fun disConnectAllDisconnect() {
        CameraSessionManager.getInstance().disConnectAllSessions()

    }

    fun getCameraById(deviceId: String?): MYCamera? {
        // Checked because ConcurrentHashMap rejects null keys; a null id logs and returns null
        // instead of throwing.
        if (deviceId == null) {
            LogUtils.i(TAG, "deviceId is null")
            return null
        }
        return mCameraMap[deviceId]
    }

    /**
     * DeviceID对Camera对象映射
     */
    fun removeCameraById(deviceId: String) {
        // A missing id leaves the map unchanged.
        mCameraMap.remove(deviceId)
    }

    fun updateCamera(myCamera: MYCamera) {
        // Replaces any cached camera for this id outright, so later addCameraMap calls update this
        // instance instead.
        mCameraMap[myCamera.deviceId] = myCamera
    }
}
