/*
 * Abstract callback that reports whether a screen recording succeeded.
 */
package com.belvirex.androidmysdk.listener

abstract class MYScreenRecordListener {
    abstract fun recordResult(isSuccess: Boolean)
}
