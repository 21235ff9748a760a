/*
 * Abstract callback that receives an integer result through getResultData.
 */
package com.belvirex.androidmysdk.setting.updateFirmware

abstract class MYUpdateFirmwareListener {
    abstract fun getResultData(result:Int)
}
