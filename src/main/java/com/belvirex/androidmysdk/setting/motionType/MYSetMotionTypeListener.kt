/*
 * Abstract callback that a subclass overrides to receive one Int result for the motion type
 * setting.
 */
package com.belvirex.androidmysdk.setting.motionType

abstract class MYSetMotionTypeListener {
    abstract fun getResultData(result: Int)
}
