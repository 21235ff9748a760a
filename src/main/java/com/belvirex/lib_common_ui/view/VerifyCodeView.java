/*
 * Restricts an edit field to numbers and at most CODE_LENGTH characters. It reports to one
 * listener after every text change. Each change gives exactly one callback: inputComplete when the
 * length is exactly six, invalidContent otherwise. getEditContent returns the text without null.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a fixed-length numeric code (6 digits); reports when it is complete or incomplete.
 */
public class VerifyCodeView extends AppCompatEditText {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public static final int CODE_LENGTH = 6;
    private InputCompleteListener mListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        // The default edit-text style attribute keeps the platform edit-field look when no style
        // is given.
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // These filters replace any set from XML. Pasting eight digits keeps only the first six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, changes are not reported.
                if (mListener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    mListener.inputComplete();
                } else {
                    mListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public String getEditContent() {
        // Returns "" when there is no text, so callers need no null check.
        return getText() == null ? "" : getText().toString();
    }
}
