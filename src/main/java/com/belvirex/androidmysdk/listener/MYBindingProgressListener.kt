/*
 * Abstract callback that reports binding progress as a string, or failure with a code.
 */
package com.belvirex.androidmysdk.listener

abstract class MYBindingProgressListener {
    abstract fun bindingProgress(process : String)
    abstract fun bindingFail(code:Int)
}
