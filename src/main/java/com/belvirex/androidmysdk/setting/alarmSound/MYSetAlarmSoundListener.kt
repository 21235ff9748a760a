/*
 * Subclasses receive the SetAlarmSoundResp result through getResultData.
 */
package com.belvirex.androidmysdk.setting.alarmSound

abstract class MYSetAlarmSoundListener {
    /**
     * @param resp 返回的结果
     */
    abstract fun getResultData(resp: SetAlarmSoundResp)
}
