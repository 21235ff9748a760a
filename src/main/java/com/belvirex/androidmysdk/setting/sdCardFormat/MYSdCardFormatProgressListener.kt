/*
 * Abstract callback that receives an integer value through getResultData.
 */
package com.belvirex.androidmysdk.setting.sdCardFormat

abstract class MYSdCardFormatProgressListener {
    abstract fun getResultData(result:Int)
}
