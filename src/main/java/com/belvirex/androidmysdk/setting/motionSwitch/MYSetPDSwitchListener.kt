/*
 * Abstract callback that a subclass overrides to receive one Int result for this switch setting.
 */
package com.belvirex.androidmysdk.setting.motionSwitch

abstract class MYSetPDSwitchListener {
    abstract fun getResultData(result: Int)
}
