/*
 * Abstract callback that reports play success, or failure with an integer code.
 */
package com.belvirex.androidmysdk.listener

abstract class MYPlayListener {
    abstract fun playSuccess()
    abstract fun failure(code: Int)
}
