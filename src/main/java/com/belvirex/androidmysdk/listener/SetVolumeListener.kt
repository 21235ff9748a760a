/*
 * Callback that reports a successful volume change, or failure with an error string.
 */
package com.belvirex.androidmysdk.listener

interface SetVolumeListener {
    fun onSetVolumeSuccess()
    fun onSetVolumeFailure(error: String)
}
