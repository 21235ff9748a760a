/*
 * Lets a BuildDialogCallBack build a queued popup. With no callback, buildPopWindow skips straight
 * to the chain's next popup.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinBuilder

abstract class SimpleDialogBuilder(val callBack: BuildDialogCallBack?) :
    PopWinBuilder<Any?> {
    override fun buildPopWindow(data: Any?, chain: PopChain) {
        callBack?.buildDialog(data, chain) ?: chain.showNext()
    }
}
