/*
 * Extends the platform MediaController so that each show(int) and hide also notifies an optional
 * OnActionBarChangeListener, after the platform has shown or hidden the bar. Click handling for
 * full screen, voice and resume or pause goes through an OnClickListenerCallback kept in a
 * protected field for subclasses.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

/**
 * 播放控制条：显示和隐藏时告诉 OnActionBarChangeListener，按键点击交给 OnClickListenerCallback
 */
public class My2MediaController extends MediaController {

    public interface OnClickListenerCallback {
        void onFullScreenClick(View v);

        void onVoiceClick(View v);

        void onResumeOrPauseClick(View v, boolean isPlay);
    }

    protected OnClickListenerCallback mOnClickListenerCallback;
    protected OnActionBarChangeListener mOnActionBarChangeListener;

    /**
     * useFastForward is passed straight to the platform controller, which uses it to decide
     * whether fast-forward and rewind buttons are shown.
     */
    public My2MediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public void setOnClickListenerCallback(OnClickListenerCallback callback) {
        mOnClickListenerCallback = callback;
    }

    public void setOnActionBarChangeListener(OnActionBarChangeListener listener) {
        mOnActionBarChangeListener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        // The platform's no-argument show() calls show(int) with its default timeout, so onShow
        // fires for that call as well. It fires on each call, even when the bar is already
        // showing.
        if (mOnActionBarChangeListener != null) {
            mOnActionBarChangeListener.onShow();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mOnActionBarChangeListener != null) {
            mOnActionBarChangeListener.onHide();
        }
    }
}
