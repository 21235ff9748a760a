/*
 * Abstract callback that reports a connection state with no extra code.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MyConnectState

abstract class MYConnectListener {
    abstract fun connectState(myConnectState: MyConnectState)
}
