/*
 * Callback that returns two integer volume values on success, or an error string on failure.
 */
package com.belvirex.androidmysdk.listener

interface GetVolumeListener {
    fun onGetVolumeSuccess(value1: Int, value2: Int)
    fun onGetVolumeFailure(error: String)
}
