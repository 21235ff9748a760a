package com.belvirex.androidmysdk.setting.batteryLevelAndChargingStatus

/**
 * The battery fields are coded levels, not percentages: 0 low, 2 high.
 */
abstract class MYGetBatteryLevelAndChargingStatusListener {

    /**
     * @param resp 返回的结果:
     * battery_level 电量等级(0-低电量、1-中电量、2-高电量)
     * is_charging 是否在充电（0-否、1-是）
     */
    abstract fun getResultData(resp: BatteryLevelAndChargingStatusResp)


}
