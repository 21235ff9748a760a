/*
 * Abstract callback that receives an SDCapacityResp through getResultData.
 */
package com.belvirex.androidmysdk.setting.sdCapacity

abstract class MYSdCapacityListener {
    abstract fun getResultData(result:SDCapacityResp)
}
