/*
 * Success and failure callbacks with empty default bodies, so overriding either one is optional.
 */
package com.belvirex.androidmysdk.listener

interface GetDeviceInfoCgiListener {
    fun onSuccess(){}
    fun onFail(code:Int){}
}
