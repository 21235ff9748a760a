/*
 * Holds one device's connection settings as a mutable, Serializable record and classifies the
 * device by its program type. Constructor parameters only seed public var properties, so every
 * value can be changed later. @JvmOverloads gives Java callers overloads that drop trailing
 * defaulted arguments. The program-type checks come both as functions and as JvmName-renamed
 * properties that call them.
 */
package com.belvirex.androidmysdk.bean

import com.tutk.IOTC.TUTKRegion
import java.io.Serializable

open class MYDeviceInfo @JvmOverloads constructor(deviceId: String,
                   deviceName: String,
                   devicePassword: String,
                   deviceModel: String,
                   lowPowerDevice: Boolean = false,
                   deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE,
                   isLocalMode: Boolean = false,
                   region: TUTKRegion = TUTKRegion.REGION_CN,
                   deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,
                   preConnect: Boolean = false,
                   rtcRecordPath: String? = null) : Serializable {

    /**
     * 所有字段取默认值
     */
    constructor() : this("", "", "", "")

    /**
     * 设备ID
     */
    var deviceId: String = deviceId

    /**
     * 设备名称
     */
    var deviceName: String = deviceName

    /**
     * 设备密码
     */
    var devicePassword: String = devicePassword

    /**
     * 低功耗设备
     */
    var lowPowerDevice: Boolean = lowPowerDevice

    /**
     * Defaults to a single camera when the caller omits it.
     */
    var deviceType: MYDeviceTypeEnum = deviceType

    /**
     * 局域网模式
     */
    var isLocalMode: Boolean = isLocalMode

    /**
     * 设备型号信息
     */
    var deviceModel: String = deviceModel

    /**
     * 区域
     */
    var region: TUTKRegion = region

    /**
     * 程序类型
     */
    var deviceProgram: MYDeviceProgramEnum = deviceProgram

    /**
     * 服务器地址
     */
    var serverUri: String = ""

    /**
     * 是否预连接过
     */
    var preConnect: Boolean = preConnect

    /**
     * RTC录像路径
     */
    var rtcRecordPath: String? = rtcRecordPath

    /**
     * Like serverUri, this is set only after construction; no constructor takes it.
     */
    var clusterId: Int = 0

    /**
     * Compares deviceProgram only, so at most one of isAliDevice, isBelvirexDevice and isRTCDevice
     * is true for a device.
     */
    fun isAliDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_ALI
    }

    /**
     * True only for PROGRAM_TUTK. RTC devices return false here, so use isBelvirexOrRtcDevice to
     * cover both.
     */
    fun isBelvirexDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_TUTK
    }

    /**
     * 是否为TUTK或RTC设备
     */
    fun isBelvirexOrRtcDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_TUTK || deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC
    }

    /**
     * 是否为RTC设备
     */
    fun isRTCDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC
    }

    /** The same two tests as properties, the form the players read them in. */
    @get:JvmName("belvirexDevice")
    val isBelvirexDevice: Boolean
        get() = isBelvirexDevice()

    /**
     * Without the rename, the property getter would compile to the JVM name isRTCDevice and clash
     * with the function of the same name; the same applies to the property above.
     */
    @get:JvmName("rtcDevice")
    val isRTCDevice: Boolean
        get() = isRTCDevice()

    /**
     * The string covers the constructor-backed fields except preConnect and rtcRecordPath, and
     * leaves out serverUri and clusterId.
     */
    override fun toString(): String {
        return "MYDeviceInfo(deviceId='$deviceId', deviceName='$deviceName', devicePassword='$devicePassword', lowPowerDevice=$lowPowerDevice, deviceType=$deviceType, isLocalMode=$isLocalMode, deviceModel='$deviceModel', region=$region, deviceProgram=$deviceProgram)"
    }


}
