/*
 * Horizontal row showing the "online service" label. The whole row takes the tap and runs the jump
 * listener set on it.
 */
package com.belvirex.lib_common_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Online service" entry of the Mine page; a tap runs the jump listener.
 */
public class OnlineCustomView extends LinearLayout {

    private Runnable mJumpListener;

    public OnlineCustomView(Context context) {
        this(context, null);
    }

    public OnlineCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(context);
        text.setText(R.string.online_service);
        addView(text);
        // The whole row is clickable; with no listener set a tap does nothing.
        setOnClickListener(v -> {
            if (mJumpListener != null) {
                mJumpListener.run();
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns the tap off.
     */
    public void setOnJumpToOnlineServerListener(Runnable listener) {
        mJumpListener = listener;
    }
}
