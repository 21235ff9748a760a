/*
 * Abstract callback that receives an integer result through getResultData.
 */
package com.belvirex.androidmysdk.setting.sdCardFormat

abstract class MYSdCardFormatListener {
    abstract fun getResultData(result:Int)
}
