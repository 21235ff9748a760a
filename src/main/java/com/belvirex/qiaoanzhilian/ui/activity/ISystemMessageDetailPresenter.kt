/*
 * Declares the share-message actions a presenter offers. Only checkMsgIsInvalid and
 * lastestAgreeMsg answer through a callback argument; the others return nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse

/**
 * 系统消息详情：接受/拒绝分享、退出分享、已读、未读状态和最新的分享消息
 */
interface ISystemMessageDetailPresenter {
    fun acceptShare(msgId: String, requestParams: String, msgType: String)

    fun checkMsgIsInvalid(msgId: String, callback: (isInvalid: Boolean) -> Unit)

    fun getUnreadMsgStatus()

    fun lastestAgreeMsg(deviceId: String, callback: (LastestMsgResponse?) -> Unit)

    fun msgAsRead(msgId: String)

    fun quitShare(deviceId: String, shareUserAccount: String)

    fun rejectShare(msgId: String)
}
