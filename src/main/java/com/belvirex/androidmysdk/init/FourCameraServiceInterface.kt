/*
 * Declares a contract for playing and controlling several cameras together, where most calls name
 * their target through an MYDeviceInfo. A list of MYVideoMonitor views is handed over, and three
 * lookups translate between a device, its monitors and a monitor's channel. Group calls act on all
 * devices, and single-device calls sit alongside them. Intercom, recording, snapshots and
 * definition changes report through listeners, while addDevice, stopScreenRecord and
 * openDeviceSound return a Boolean.
 */
package com.belvirex.androidmysdk.init

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPlayOption
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.listener.FourCameraEventListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.view.MYVideoMonitor

/**
 * 四目设备
 */
interface FourCameraServiceInterface {
    fun setFourMonitors(list: List<MYVideoMonitor>?)
    fun setFourCameraEventListener(listener: FourCameraEventListener)
    fun addDevice(mPlayDeviceInfo: MYDeviceInfo?): Boolean
    fun removeDevice(mPlayDeviceInfo: MYDeviceInfo?)
    fun startPlayAll()
    fun stopAll()
    fun pauseAll()
    fun startPlay(mDeviceInfo: MYDeviceInfo?, option: MYPlayOption? = null)
    fun stopPlay(mDeviceInfo: MYDeviceInfo?)
    fun pausePlay(mDeviceInfo: MYDeviceInfo?)
    fun getDeviceList(): List<MYDeviceInfo>
    fun destroy()
    /**
     * Takes a non-null device but may return null, and the List result lets one device be tied to
     * several monitors.
     */
    fun getDeviceMonitor(mDeviceInfo: MYDeviceInfo): List<MYVideoMonitor>?
    fun getMonitorInfo(view: MYVideoMonitor?): MYDeviceInfo?
    fun getMonitorChannel(view: MYVideoMonitor?): Int?
    fun setOriginDevice(mPlayDeviceInfo: MYDeviceInfo?)
    fun intercom(mDeviceInfo: MYDeviceInfo, isOpen: Boolean, listener: MYIntercomListener?)
    /**
     * Recording is keyed by device plus mediaType, and stopScreenRecord takes the same two values.
     */
    fun screenRecord(
        mDeviceInfo: MYDeviceInfo, mediaType: Int,
        recordFielPath: String,
        withAudio: Boolean,
        listener: MYScreenRecordListener?
    )

    fun stopScreenRecord(mDeviceInfo: MYDeviceInfo, mediaType: Int): Boolean
    fun openDeviceSound(selectDeviceInfo: MYDeviceInfo, isOpen: Boolean): Boolean
    /**
     * Unlike intercom and screenRecord, the listener here is non-null, so every caller must supply
     * one.
     */
    fun screenshotAsync(
        mDeviceInfo: MYDeviceInfo,
        snapshotDataResult: SnapshotData,
        autoSaveToAlbum: Boolean,
        listener: MYScreenshotListener
    )

    fun ptzControl(
        mDeviceInfo: MYDeviceInfo,
        direction: MYPtzControlEnum,
        isSupportPTZ: Boolean,
        isCompatible: Boolean,
        speed: Int
    )

    /**
     * Takes isSupportPTZ like ptzControl. The trailing comma after it is legal Kotlin syntax.
     */
    fun ptzControlStop(mDeviceInfo: MYDeviceInfo, isSupportPTZ: Boolean,)
    /**
     * Carries no listener, unlike the per-player variant, which accepts an MYPtzPositionListener.
     */
    fun setSupportPTZRotationInfo(mDeviceInfo: MYDeviceInfo,
                                  isSupportIRC: Boolean,
                                  isRotationFlag: Boolean)
    fun setVideoDefinition(mDeviceInfo: MYDeviceInfo,mDefinition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?)
    fun getVideoDefinition(mDeviceInfo: MYDeviceInfo,listener: MYGetVideoDefinitionListener?)

}
