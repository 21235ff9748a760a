/*
 * Abstract callback that reports a connection state together with an integer code.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MyConnectState

abstract class ConnectSelfListener {
    abstract fun connectState(myConnectState: MyConnectState, code: Int)
}
