/*
 * Horizontal, vertically centred row that builds one image view and one text view in code, with
 * setters for both and access to the image view itself.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Icon with a text beside it (device list row actions).
 */
public class HorizontalTextImgView extends LinearLayout {
    private final ImageView imgIv;
    private final TextView textTv;

    public HorizontalTextImgView(Context context) {
        this(context, null);
    }

    public HorizontalTextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imgIv = new ImageView(context);
        textTv = new TextView(context);
        // The image is added first, so it sits on the left; any children inflated from XML are
        // added after these two.
        addView(imgIv);
        addView(textTv);
    }

    /**
     * Returns the live child, so changes made through it show directly.
     */
    public ImageView getImgIv() {
        return imgIv;
    }

    public void setImageResource(int resId) {
        imgIv.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textTv.setText(text);
    }
}
