/*
 * Abstract callback that receives an integer monitor state.
 */
package com.belvirex.androidmysdk.listener

abstract class MYMonitorListener {
    abstract fun monitorSuccess(monitorSState : Int)
}
