/*
 * Callback that reports whether a password change succeeded or failed, with no error detail.
 */
package com.belvirex.androidmysdk.listener

interface MYLocalModifyPwdCallback {
    abstract fun onSetPasswordSuccess()
    abstract fun onSetPasswordFail()
}
