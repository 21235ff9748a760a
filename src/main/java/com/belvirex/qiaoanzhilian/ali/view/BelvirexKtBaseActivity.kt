/*
 * Adapts the shared base page for subclasses that inflate their own layout.
 */
package com.belvirex.qiaoanzhilian.ali.view

/**
 * Kotlin页面基类。子类在onCreate里自己设置布局，所以布局id为0。
 */
open class BelvirexKtBaseActivity : BelvirexBaseActivity() {

    override fun getLayoutId(): Int = 0
}
