/*
 * A custom view that draws a battery bar: a grey rounded outline, then a filled rounded rectangle
 * whose width is the level's share of the inner width. setValue clamps the level and requests a
 * redraw, and onDraw reuses one RectF for both shapes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电量图：按电量(0-100)填充，低于15%用红色。
 */
public class ElectricBackgroundView extends View {
    private static final int LOW_POWER = 15;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;

    public ElectricBackgroundView(Context context) {
        this(context, null);
    }

    public ElectricBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp in pixels. It also serves as the inset, and twice its value is the
        // corner radius.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.parseColor("#CCCCCC"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setValue(int value) {
        // Values outside 0..100 are clamped. Example: 130 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = framePaint.getStrokeWidth();
        // The rectangle is inset by the stroke width so the whole outline stays inside the view.
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, framePaint);
        // A level of exactly 15 counts as normal and draws green.
        fillPaint.setColor(value < LOW_POWER ? Color.parseColor("#FF4D4F") : Color.parseColor("#52C41A"));
        // Example: a 100px-wide view with a 4px stroke has an inner width of 92, so value 50 fills
        // 46px, from x=4 to x=50.
        rect.right = rect.left + (rect.width() * value / 100f);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, fillPaint);
    }
}
