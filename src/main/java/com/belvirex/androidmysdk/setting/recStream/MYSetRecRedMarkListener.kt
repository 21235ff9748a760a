/*
 * Abstract callback that receives an integer result through getResultData.
 */
package com.belvirex.androidmysdk.setting.recStream

abstract class MYSetRecRedMarkListener {
    abstract fun getResultData(result:Int)
}
