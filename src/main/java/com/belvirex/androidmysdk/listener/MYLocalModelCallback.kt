/*
 * Abstract callback that receives the model as a string on success and has no failure method.
 */
package com.belvirex.androidmysdk.listener

abstract class MYLocalModelCallback {
    abstract fun getLocalModelSuccess(model : String)
}
