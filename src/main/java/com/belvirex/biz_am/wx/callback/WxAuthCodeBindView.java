/*
 * WeChat bind callbacks: success, or failure carrying a message.
 */
package com.belvirex.biz_am.wx.callback;

/**
 * WeChat bind result.
 */
public interface WxAuthCodeBindView {

    void bindSuccess();

    void bindFail(String msg);
}
