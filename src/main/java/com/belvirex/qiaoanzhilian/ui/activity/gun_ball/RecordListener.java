package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * 录屏开始后回调是否成功开始。
 */
public interface RecordListener {

    void recordResult(boolean success);
}
