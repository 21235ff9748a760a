/*
 * Callback that reports a single boolean intercom result.
 */
package com.belvirex.androidmysdk.listener

interface MYIntercomListener {
    fun onResult(result: Boolean)
}
