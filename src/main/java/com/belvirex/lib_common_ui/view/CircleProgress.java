/*
 * Draws a faint full ring, then a white arc from twelve o'clock for the progress, then two centred
 * text lines: the label above the percent. setProgress clamps to 0..100 and setText maps null to
 * empty; both trigger a redraw.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage (0 to 100) with a label in the middle (volume, brightness).
 */
public class CircleProgress extends View {
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mLabel = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp. onDraw also insets the oval by this full width, so the stroke stays
        // inside the view's edges.
        mRing.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size setting.
        mText.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setText(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = mRing.getStrokeWidth();
        mOval.set(pad, pad, getWidth() - pad, getHeight() - pad);
        mRing.setColor(0x66FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mRing);
        mRing.setColor(Color.WHITE);
        // The sweep is 3.6 degrees per percent, clockwise from -90 (the top), so 25 gives a 90
        // degree quarter arc.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRing);
        canvas.drawText(mLabel, getWidth() / 2f, getHeight() / 2f, mText);
        // The percent line sits one text size below the label's baseline at the vertical centre.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f + mText.getTextSize(), mText);
    }
}
