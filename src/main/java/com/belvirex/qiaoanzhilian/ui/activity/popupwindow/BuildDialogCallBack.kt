/*
 * A fun interface, so a Kotlin lambda can implement it; data may be null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain

/**
 * 弹出一个对话框；对话框关闭时调用 chain.showNext() 让队列弹下一个
 */
fun interface BuildDialogCallBack {
    fun buildDialog(data: Any?, chain: PopChain)
}
