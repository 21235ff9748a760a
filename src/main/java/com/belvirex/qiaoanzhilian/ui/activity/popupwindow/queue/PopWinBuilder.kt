/*
 * A queued popup: it is built from a data value plus the PopChain that runs the queue, and carries
 * a name.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue

/**
 * 队列里的一个弹窗。name 用于去重：同名的弹窗在一个队列里只弹一次。
 */
interface PopWinBuilder<T> {
    fun buildPopWindow(data: T, chain: PopChain)

    fun getName(): String
}
