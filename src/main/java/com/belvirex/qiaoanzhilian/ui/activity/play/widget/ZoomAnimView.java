/*
 * Centres one TextView that shows whatever string setZoom receives. The layer starts GONE, and
 * setVisible passes a View visibility constant straight to setVisibility. getZoom reads back the
 * text currently shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 变焦时画面中间显示的倍数，例如"2.5x"
 */
public class ZoomAnimView extends FrameLayout {
    private final TextView tvZoom;

    public ZoomAnimView(Context context) {
        super(context);
        tvZoom = new TextView(context);
        tvZoom.setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so the label follows the user's font scale; the padding
        // values are raw pixels.
        tvZoom.setTextSize(20);
        tvZoom.setBackgroundColor(Color.parseColor("#80000000"));
        tvZoom.setPadding(24, 12, 24, 12);
        addView(tvZoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setVisible(int visibility) {
        setVisibility(visibility);
    }

    public void setZoom(String zoom) {
        tvZoom.setText(zoom);
    }

    public CharSequence getZoom() {
        return tvZoom.getText();
    }
}
