package com.belvirex.androidmysdk.listener

/**
 * Password change outcome; failure carries no code or message.
 */
abstract class MYLocalModifyPwdCallback {
    abstract fun onSetPasswordSuccess()
    abstract fun onSetPasswordFail()
}
