/*
 * Callback through which LockAutoCloseScreenDialog reports the chosen screen-off time, in seconds.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * 自动熄屏时长选择的回调（秒）
 */
public interface LockCloseScreenListener {
    void chooseTime(int time);
}
