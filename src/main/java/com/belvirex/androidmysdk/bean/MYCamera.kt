package com.belvirex.androidmysdk.bean

import com.tutk.IOTC.TUTKRegion
import java.io.Serializable

class MYCamera :
    MYCameraBase,
    Serializable {
    private var playOption: MYPlayOption? = null

    /** The option the player set, null until then (as the live helper reads and writes it). */
    var mYPlayOption: MYPlayOption?
        @JvmName("getPlayOptionOrNull") get() = playOption
        @JvmName("setPlayOptionOrNull") set(value) { playOption = value }

    /** The option in force: a default one until the player sets one. */
    val myPlayOption: MYPlayOption
        get() = getMYPlayOption()

    /*av Channel 通道号: avSendAvIndex, kept by P2PCamera*/

    //上次检查连接时间
    var lastCheckConnectTime: Long = 0

    //上次连接成功时间
    var lastConnectTime : Long = 0

    var preConnectTryCount: Int = 0

    var deviceId: String = ""
    var deviceName: String = ""
    var devicePassword: String = ""
    var mAuthKey: String = ""
    var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
    var deviceModel: String = ""
    var region: TUTKRegion = TUTKRegion.REGION_CN
    var deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK
    var lowPowerDevice: Boolean = false
    var isLocalMode: Boolean = false
    var preConnect: Boolean = false

    constructor() : super()

    @JvmOverloads
    constructor(
        deviceId: String,
        deviceName: String,
        devicePassword: String,
        deviceModel: String,
        lowPowerDevice: Boolean = false,
        deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE,
        isLocalMode: Boolean = false,
        region: TUTKRegion = TUTKRegion.REGION_CN,
        deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,
        preConnect: Boolean = false
    ) : super() {
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.devicePassword = devicePassword
        this.deviceModel = deviceModel
        this.lowPowerDevice = lowPowerDevice
        this.deviceType = deviceType
        this.isLocalMode = isLocalMode
        this.region = region
        this.deviceProgram = deviceProgram
        this.preConnect = preConnect
        // 低功耗TUTK设备取密码前8位作为认证key
        if (isBelvirexDevice() && lowPowerDevice){
            // This runs after deviceProgram is assigned above, so isBelvirexDevice() sees the
            // constructor argument. A password shorter than 8 chars is used whole.
            // Example: "abcdefghij" gives "abcdefgh". In every
            // other case, and with the no-arg constructor, mAuthKey stays "".
            mAuthKey = devicePassword.take(8)
        }
    }

    /** The UID the app created this camera for, known before it connects (the old P2PCamera's getUID). */
    override fun getUID(): String = deviceId

    /**
     * When nothing has been set, each call returns a new default. Changes made to that result are
     * not kept.
     */
    fun getMYPlayOption(): MYPlayOption {
        return playOption ?: MYPlayOption()
    }

    /**
     * A null option stores a new default, so after this call the getter always returns the same
     * stored instance.
     */
    internal fun setMYPlayOption(option: MYPlayOption?) {
        playOption = option ?: MYPlayOption()
    }

    //是否是人脸识别门锁
    @get:JvmName("doorLockDevice")
    val isDoorLockDevice: Boolean
        get() = isDoorLockDevice()

    fun isDoorLockDevice(): Boolean {
        return deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK
    }

    //是否是TUTK设备
    @get:JvmName("belvirexDevice")
    val isBelvirexDevice: Boolean
        get() = isBelvirexDevice()

    fun isBelvirexDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_TUTK
    }

    fun isAliDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_ALI
    }

    fun isRTCDevice(): Boolean {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC
    }

}
