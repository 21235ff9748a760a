/*
 * Callback with a single success method and no failure path.
 */
package com.belvirex.androidmysdk.listener

interface MYVoiceMonitorListener {
    abstract fun onSuccess()
}
