/*
 * Abstract callback that a subclass overrides to receive one Int result for the warm light
 * setting.
 */
package com.belvirex.androidmysdk.setting.lightPattern

abstract class MYSetWarmLightListener {
    abstract fun getResultData(result: Int)
}
