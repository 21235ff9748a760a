package com.belvirex.androidmysdk.listener

/**
 * Declares only a success callback; no failure path is declared.
 */
abstract class MYVoiceMonitorListener {
    abstract fun onSuccess()
}
