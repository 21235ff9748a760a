/*
 * Black full-cover layer with one centred message. It starts GONE, so nothing shows until a caller
 * sets it visible.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * 隐私遮蔽打开时盖在画面上的提示层
 */
public class PrivacyHideView extends FrameLayout {

    public PrivacyHideView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(R.string.privacy_hide_ui);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }
}
