/*
 * Callbacks that My2MediaController makes after its control bar is shown or hidden.
 */
package com.raldatro.lib_video.ijk;

/**
 * 控制条显示和隐藏的通知
 */
public interface OnActionBarChangeListener {
    void onShow();

    void onHide();
}
