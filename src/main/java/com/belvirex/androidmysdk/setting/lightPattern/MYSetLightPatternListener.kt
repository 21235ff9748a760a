/*
 * Abstract callback that a subclass overrides to receive one Int result for the light pattern
 * setting.
 */
package com.belvirex.androidmysdk.setting.lightPattern

abstract class MYSetLightPatternListener {
    abstract fun getResultData(result: Int)
}
