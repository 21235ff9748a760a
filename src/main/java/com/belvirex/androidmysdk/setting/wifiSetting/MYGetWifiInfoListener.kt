/*
 * Abstract callback that receives a GetWifiInfoResp through getResultData.
 */
package com.belvirex.androidmysdk.setting.wifiSetting

abstract class MYGetWifiInfoListener {
    abstract fun getResultData(result: GetWifiInfoResp)
}
