// Small replacement for library IndicatorSeekBar: a SeekBar (0..max from android:max) whose thumb shows the progress while tracking, or always.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener listener;
    private boolean indicatorStayAlways;
    private boolean tracking;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // The range comes from android:max starting at 0 here, not from the library's own isb_min
        // and isb_max attributes.
        super(context, attrs);
        indicatorPaint.setColor(Color.DKGRAY);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    // Only whole-number progress is reported here, whereas the library can report
                    // a fractional progressFloat.
                    params.progressFloat = progress;
                    params.fromUser = fromUser;
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // The value is rounded to a whole step here, whereas the library keeps fractional
        // progress.
        setProgress(Math.round(progress));
    }

    /** Keeps the progress text above the thumb even when the bar is not touched. */
    public void setIndicatorStayAlways(boolean indicatorStayAlways) {
        this.indicatorStayAlways = indicatorStayAlways;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((indicatorStayAlways || tracking) && getThumb() != null) {
            float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
            canvas.drawText(String.valueOf(getProgress()), x, Math.max(indicatorPaint.getTextSize(),
                    getThumb().getBounds().top - 4), indicatorPaint);
        }
    }
}
