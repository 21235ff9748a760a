/*
 * Abstract callback that receives a WifiListResp through getResultData.
 */
package com.belvirex.androidmysdk.setting.wifiSetting

abstract class MYGetWifiListListener {
    abstract fun getResultData(result: WifiListResp)
}
