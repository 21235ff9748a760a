/*
 * Abstract callback that receives a SetWifiResp through getResultData.
 */
package com.belvirex.androidmysdk.setting.wifiSetting

abstract class MYSetWifiListener {
    abstract fun getResultData(result: SetWifiResp)
}
