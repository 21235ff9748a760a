/*
 * Draws each frame twice: first a black outline of the glyphs, then the real text color filled on
 * top. The outline shows around the edges.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a dark outline, readable over video.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is saved first because the outline pass overwrites it.
        int color = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        setTextColor(Color.BLACK);
        // This stroke pass is 3 px wide and draws under the fill pass that follows.
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Restoring the saved color lets the second pass fill the glyphs in their real color.
        setTextColor(color);
        super.onDraw(canvas);
    }
}
