/*
 * Abstract callback that hands its subclass a SetMessagePushTypeResp object as the result.
 */
package com.belvirex.androidmysdk.setting.messagePush

abstract class MYSetMessagePushTypeListener {
    abstract fun getResultData(resp: SetMessagePushTypeResp)
}
