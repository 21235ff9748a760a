/*
 * Keeps one process-wide registry of cameras keyed by uid, so repeated lookups for a device return
 * the same RtcCamera and its session. A lookup by device info refreshes the stored camera's
 * password, name, type, preConnect and record path before returning it. Removing by uid or by
 * instance disconnects the camera before dropping it.
 */
package com.belvirex.jp2p

import com.belvirex.androidmysdk.bean.MYDeviceInfo

object RtcCameraManager {
    private val cameraDevices by lazy { mutableMapOf<String,RtcCamera>() }

    @JvmStatic
    @JvmOverloads
    fun createCamera(name: String, uid: String, password: String, cameraType: Int = 0, deviceType: Int = 0): RtcCamera {
        var cameraDevice = cameraDevices[uid]
        if (cameraDevice != null) {
            cameraDevice.cameraType = cameraType
        } else {
            cameraDevice = RtcCamera(name, uid, password, cameraType,deviceType = deviceType)
            cameraDevices[uid] = cameraDevice
        }
        return cameraDevice
    }

    @JvmStatic
    fun removeCamera(uid: String) {
        cameraDevices[uid]?.disconnect()
        cameraDevices.remove(uid)
    }

    @JvmStatic
    fun removeCamera(camera: RtcCamera) {
        camera.disconnect()
        cameraDevices.remove(camera.uid)
    }

    @JvmStatic
    fun addDevice(camera:RtcCamera){
        // Overwrites any camera already stored under the same uid without disconnecting it.
        cameraDevices[camera.uid] = camera
    }

    @JvmStatic
    fun clearCamera() {
        // Drops every entry without disconnecting. disconnectAllCamera does the reverse and keeps
        // the entries.
        cameraDevices.clear()
    }

    @JvmStatic
    fun getCamera(uid: String?): RtcCamera? {
        uid ?: return null
        return cameraDevices[uid]
    }

    @JvmStatic
    fun getCamera(deviceInfo: MYDeviceInfo?): RtcCamera? {
        val deviceId = deviceInfo?.deviceId
        if (deviceInfo != null && deviceId != null){
            var camera = cameraDevices[deviceId]
            camera?.password = deviceInfo.devicePassword
            camera?.name = deviceInfo.deviceName
            camera?.cameraType = switchRtcCameraType(deviceInfo.deviceType)
            camera?.preConnect = deviceInfo.preConnect
            camera?.recordPath = deviceInfo.rtcRecordPath?:""
            if (camera == null){
                camera = createCamera(deviceInfo.deviceName,deviceId,deviceInfo.devicePassword,switchRtcCameraType(deviceInfo.deviceType))
                cameraDevices[deviceId] = camera
            }
            return camera
        }
        return null
    }

    @JvmStatic
    fun disconnectAllCamera(){
        cameraDevices.forEach { (_, rtcCamera) -> rtcCamera.disconnect() }

    }

}
