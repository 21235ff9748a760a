/*
 * Abstract callback that a subclass overrides to receive one Int result for the area setting.
 */
package com.belvirex.androidmysdk.setting.motionArea

abstract class MYSetAreaListener {
    abstract fun getResultData(result: Int)
}
