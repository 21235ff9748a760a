/*
 * Abstract callback that receives a String result through getResultData.
 */
package com.belvirex.androidmysdk.setting.timeZone

abstract class MYSetTimeZoneListener {
    abstract fun getResultData(result:String)
}
