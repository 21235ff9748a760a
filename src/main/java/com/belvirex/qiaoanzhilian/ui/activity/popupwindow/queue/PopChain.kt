package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue

/**
 * 弹窗队列的链：当前弹窗关闭后调用 showNext 弹出下一个
 */
interface PopChain {
    fun showNext()
}
