/*
 * Init result callback; both methods have empty default bodies, so overriding either one is
 * optional.
 */
package com.belvirex.androidmysdk.listener

interface MYInitListener {
    fun onSuccess(){}
    fun onFail(code:Int){}
}
