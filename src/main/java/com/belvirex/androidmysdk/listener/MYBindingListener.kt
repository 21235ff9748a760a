/*
 * Abstract callback that reports binding success, or failure with an integer code.
 */
package com.belvirex.androidmysdk.listener

abstract class MYBindingListener{
    abstract fun onSuccess()
    abstract fun onFail(code:Int)
}
