/*
 * Edit text that shows the platform clear icon at its end whenever it holds text, and empties
 * itself when that icon is tapped. A text watcher updates the icon on every change, including the
 * clearing itself.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear mark at the end while it holds text; tapping the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearMark() {
        // Each text change replaces any right drawable set elsewhere and clears the left, top and
        // bottom ones.
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                show ? getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only on release, only while the icon is shown, and only right of the
        // width minus the total right padding, the strip that holds the icon and its padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
