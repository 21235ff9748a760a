/*
 * WeChat unbind callbacks: success, or failure carrying a message.
 */
package com.belvirex.biz_am.wx.callback;

/**
 * WeChat unbind result.
 */
public interface WxLoginUnbindView {

    void unbindSuccess();

    void unBindFail(String msg);
}
