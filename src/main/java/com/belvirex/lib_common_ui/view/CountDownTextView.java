/*
 * Text view that disables itself while a CountDownTimer shows the remaining time as mm:ss each
 * second, then restores its first text and re-enables. Starting again cancels the old timer, and
 * detaching from the window cancels it as well.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts down the given milliseconds as mm:ss and is disabled until it ends.
 */
public class CountDownTextView extends AppCompatTextView {
    private CountDownTimer mTimer;
    private CharSequence mOriginal;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(long millis) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Saved only once, so a restart mid-count restores the real text rather than a countdown
        // value.
        if (mOriginal == null) {
            mOriginal = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Remaining milliseconds are floored to whole seconds, so 65400 ms shows 01:05.
                long s = left / 1000;
                setText(String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                setText(mOriginal);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
