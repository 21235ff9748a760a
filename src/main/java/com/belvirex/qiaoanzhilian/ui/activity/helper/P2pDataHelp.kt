package com.belvirex.qiaoanzhilian.ui.activity.helper

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.biz_dm.config.DeviceConfig
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * 设备列表里的设备信息转成 P2P 播放用的设备信息
 */
object P2pDataHelp {

    fun deviceInfoTranMYDeviceInfo(info: NewDeviceInfo): MYDeviceInfo {
        // Locks and doorbells first: a doorbell lock is not a multi-lens camera.
        val type = when {
            DeviceConfig.isLockDoor(info) -> MYDeviceTypeEnum.CAMERA_DOOR_LOCK
            DeviceConfig.isLing(info) -> MYDeviceTypeEnum.CAMERA_LING
            DeviceConfig.ThreeCamera(info) || DeviceConfig.FourCamera(info) -> MYDeviceTypeEnum.CAMERA_REAL_THIRD
            DeviceConfig.BinocularLensType(info) -> MYDeviceTypeEnum.CAMERA_DOUBLE
            else -> MYDeviceTypeEnum.CAMERA_SINGLE
        }
        return MYDeviceInfo(
            info.uId ?: "",
            info.nickName ?: "",
            info.devicePasswd ?: "",
            info.deviceModel ?: "",
            info.isLowPowerDevice,
            type,
            deviceProgram = if (info.isRtcDevice) MYDeviceProgramEnum.PROGRAM_RTC else MYDeviceProgramEnum.PROGRAM_TUTK
        )
    }
}
