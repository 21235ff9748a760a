/*
 * Builds a horizontal bar with a translucent black background and one white text line, all created
 * in code. A tap anywhere on the bar is forwarded to the listener set through
 * setNotifyClickListener, and setNotifyText replaces the text.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small notice bar over the player; a tap goes to the listener.
 */
public class SmallNotifyView extends LinearLayout {

    public interface NotifyClickListener {
        void onNotifyClick(View view);
    }

    private final TextView mText;
    private NotifyClickListener mListener;

    public SmallNotifyView(Context context) {
        this(context, null);
    }

    public SmallNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // An alpha of 0x99 keeps the black background partly see-through.
        setBackgroundColor(0x99000000);
        mText = new TextView(context);
        mText.setTextColor(0xFFFFFFFF);
        // Padding is 8 dp. At density 2 that is 16 px on the sides and 8 px above and below.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mText.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mText);
        // The TextView is not made clickable, so taps on the text reach this listener too. A null
        // listener makes the tap do nothing.
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNotifyClick(v);
            }
        });
    }

    public void setNotifyText(CharSequence text) {
        mText.setText(text);
    }

    public void setNotifyClickListener(NotifyClickListener listener) {
        mListener = listener;
    }
}
