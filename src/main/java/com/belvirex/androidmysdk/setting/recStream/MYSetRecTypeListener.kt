/*
 * Abstract callback that receives an integer result through getResultData.
 */
package com.belvirex.androidmysdk.setting.recStream

abstract class MYSetRecTypeListener {
    abstract fun getResultData(result:Int)
}
