/*
 * Lists the device setting operations that can be requested, and gives each one a fixed integer
 * code from 0 to 8. The codes follow declaration order, and each operation is described in the
 * comment above it.
 */
package com.belvirex.androidmysdk.bean.settingBean

/**
 * Each code currently equals the constant's ordinal, so reordering constants without renumbering
 * would make code and ordinal disagree.
 */
enum class SettingMethodEnum(val code: Int) {
    /**
     * 查询设备在线状态
     */
    MYGetCameraOnlineStatus(0),
    /**
     * 查询电量及充电状态
     */
    MYGetBatteryLevelAndChargingStatus(1),
    /**
     * 设备重启
     */
    MYRebootCameraSystem(2),
    /**
     * 设置翻转镜像
     */
    MYSetFlipMirror(3),
    /**
     * 开关LED状态
     */
    MYSetLedStatusWithValue(4),
    /**
     * 设置自动跟踪状态
     */
    MYSetAutoTrackWithValue(5),
    /**
     * 设置时区
     */
    MYSetTimeZoneWithValue(6),
    /**
     * 设置通知时间计划及免打扰
     */
    MYSetNotificationTimePlanWithDisturbEnable(7),
    /**
     * 设置通知时间计划及免打扰(扩展)
     */
    MYSetNotificationTimePlanExtWithDisturbEnable(8)

}
