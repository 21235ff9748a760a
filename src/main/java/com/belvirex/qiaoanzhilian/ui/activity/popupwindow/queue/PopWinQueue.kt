/*
 * Keeps popup builders in insertion order and shows them one at a time. startPopup starts the run,
 * and each builder is handed this queue as its PopChain, so calling showNext from that popup moves
 * on to the next one. The showing flag is set on the first showNext. It drops back to false once
 * the queue is empty or the Activity is finishing or destroyed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue

import android.app.Activity
import android.content.Context

/**
 * 播放页的弹窗队列：多个引导/提示弹窗依次弹出，前一个关闭后才弹下一个；页面已关闭时不再弹。
 */
class PopWinQueue @JvmOverloads constructor(private val context: Context? = null) : PopChain {
    private val builders = ArrayList<PopWinBuilder<Any?>>()
    private var showing = false

    /**
     * 加入队列；同名的弹窗已在队列中时忽略
     */
    @Suppress("UNCHECKED_CAST")
    fun addBuilder(builder: PopWinBuilder<*>) {
        if (builders.any { it.getName() == builder.getName() }) return
        builders.add(builder as PopWinBuilder<Any?>)
    }

    /**
     * 开始依次弹出；正在弹时只等当前弹窗关闭
     */
    fun startPopup() {
        if (showing) return
        showNext()
    }

    override fun showNext() {
        // A null or non-Activity context skips the lifecycle check, so popups keep being shown.
        val activity = context as? Activity
        if (builders.isEmpty() || (activity != null && (activity.isFinishing || activity.isDestroyed))) {
            showing = false
            return
        }
        showing = true
        // Removed before it is built, so a showNext call made during buildPopWindow already sees
        // the following builder.
        val builder = builders.removeAt(0)
        builder.buildPopWindow(null, this)
    }

    fun size(): Int = builders.size

    fun isShowing(): Boolean = showing
}
