package com.belvirex.biz_am.wx;

/**
 * Unbinds WeChat from the signed-in account.
 */
public interface WxLoginUnbindPresenter {

    void wxLoginUnbind();
}
