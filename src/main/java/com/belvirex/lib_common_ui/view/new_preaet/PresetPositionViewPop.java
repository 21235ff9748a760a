/*
 * Wraps a 0..100 seek bar in a full-width popup. The bar reports drag steps and the final release
 * to one listener. Drag steps carry send=false, and the release carries send=true with the bar's
 * final progress. setZoom moves the bar without reporting.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

/**
 * Preset panel of the live screen with the zoom (focal point) bar; the listener gets each zoom
 * change and whether it should be sent to the device (on release).
 */
public class PresetPositionViewPop extends PopupWindow {

    public interface OnFocalPointChangeListener {
        void onFocalPointChange(int focalPoint, boolean send);
    }

    private final SeekBar mZoom;
    private OnFocalPointChangeListener mListener;

    public PresetPositionViewPop(Context context) {
        super(context);
        mZoom = new SeekBar(context);
        // Zoom values run from 0 to 100.
        mZoom.setMax(100);
        mZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags report. Progress set through setZoom has fromUser false and is
                // not echoed back.
                if (fromUser && mListener != null) {
                    mListener.onFocalPointChange(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release reports the current progress even if the finger did not move it.
                if (mListener != null) {
                    mListener.onFocalPointChange(seekBar.getProgress(), true);
                }
            }
        });
        setContentView(mZoom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setListener(OnFocalPointChangeListener listener) {
        mListener = listener;
    }

    public void setZoom(int zoom) {
        // SeekBar clamps the value to 0..100, so 150 shows as 100.
        mZoom.setProgress(zoom);
    }
}
