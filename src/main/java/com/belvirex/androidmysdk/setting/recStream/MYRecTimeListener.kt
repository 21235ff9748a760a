/*
 * Abstract callback that receives a SetRecTimeBeanResp through getResultData.
 */
package com.belvirex.androidmysdk.setting.recStream

abstract class MYRecTimeListener {
    abstract fun getResultData(result:SetRecTimeBeanResp)
}
