/*
 * Abstract callback that a subclass overrides to receive one LED status result as a plain Int.
 */
package com.belvirex.androidmysdk.setting.ledStatus

abstract class MYLedStatusListener {
    abstract fun getResultData(result: Int)
}
