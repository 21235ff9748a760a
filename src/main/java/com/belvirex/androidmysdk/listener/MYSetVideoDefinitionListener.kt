/*
 * Callback that reports whether setting the video definition succeeded.
 */
package com.belvirex.androidmysdk.listener

interface MYSetVideoDefinitionListener {
    fun onResult(result: Boolean)
}
