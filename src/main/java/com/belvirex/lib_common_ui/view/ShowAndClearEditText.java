/*
 * Turns the clearable field into a masked text input whose masking a long press toggles. The
 * handler flips mShown, switches the input type between the password and visible-password
 * variations, and then puts the cursor back at the end.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Password field that can be cleared; a long press shows or hides the password.
 */
public class ShowAndClearEditText extends ClearEditText {
    private boolean mShown;

    public ShowAndClearEditText(Context context) {
        this(context, null);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setOnLongClickListener(v -> {
            mShown = !mShown;
            setInputType(InputType.TYPE_CLASS_TEXT | (mShown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Puts the cursor after the last character, or at 0 when there is no text.
            setSelection(getText() == null ? 0 : getText().length());
            // Returning true consumes the long press, so no other long-click handling runs.
            return true;
        });
    }
}
