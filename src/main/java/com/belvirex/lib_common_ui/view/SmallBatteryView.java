/*
 * Draws a battery outline with a terminal nub and a fill bar whose width follows the level.
 * setPowerUI and showCharging only change state and invalidate; onDraw derives every shape from
 * the view's current width and height. A new level always ends charging mode.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small battery icon: level 0 to 100 (red below 15), or the charging state.
 */
public class SmallBatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPower = 100;
    private boolean mCharging;

    public SmallBatteryView(Context context) {
        this(context, null);
    }

    public SmallBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPowerUI(int power) {
        // Clamps to 0..100: 120 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        mCharging = false;
        invalidate();
    }

    public void showCharging() {
        mCharging = true;
        invalidate();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(1, 1, w * 0.9f, h - 1, mPaint);
        canvas.drawRect(w * 0.9f, h * 0.3f, w - 1, h * 0.7f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Charging wins over level; otherwise 14 draws red and 15 draws white.
        mPaint.setColor(mCharging ? Color.GREEN : mPower < 15 ? Color.RED : Color.WHITE);
        float level = mCharging ? 1f : mPower / 100f;
        // The fill sits 3 px inside the body, so with w = 100 and level 50 the inner width is 90 -
        // 6 = 84 and the bar ends at 3 + 42 = 45.
        canvas.drawRect(3, 3, 3 + (w * 0.9f - 6) * level, h - 3, mPaint);
    }
}
