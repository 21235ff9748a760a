/*
 * Abstract callback that a subclass overrides to receive one Int result for the sensitivity
 * setting.
 */
package com.belvirex.androidmysdk.setting.motionSensitivity

abstract class MYSetPDSensitivityListener {
    abstract fun getResultData(result: Int)
}
