/*
 * Each callback reports a success flag and a message of any type. Only the unread check adds a
 * flag of its own and types its message as String.
 */
package com.belvirex.qiaoanzhilian.ui.activity

/**
 * 系统消息（分享邀请/申请）详情的结果回调
 */
interface ISystemMessageDetailView {
    fun onAcceptShareResponse(isSuccess: Boolean, msg: Any?)

    fun onMsgAsReadResponse(isSuccess: Boolean, msg: Any?)

    fun onMsgUnreadResponse(isSuccess: Boolean, hasUnread: Boolean, msg: String?)

    fun onQuitShareResponse(isSuccess: Boolean, msg: Any?)

    fun onRejectShareResponse(isSuccess: Boolean, msg: Any?)
}
