/*
 * Callback that reports a video call state enum along with a message of any type.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MYVideoCallStateEnum

interface MYGetVideoCallListener {
    fun getState(state: MYVideoCallStateEnum, msg: Any)
}
