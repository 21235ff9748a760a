/*
 * Builds a bar in code with a square back-arrow image on the left and a title centered in the
 * whole bar. The arrow's click runs the Runnable from setOnBackPress. The title comes from the
 * title XML attribute at construction, and setTitle can replace it later.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Title bar: back arrow and a centered title (the title attribute, or setTitle); setOnBackPress sets what the arrow does.
 */
public class TitleBar extends RelativeLayout {
    private final TextView mTitle;
    private Runnable mOnBackPress;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.title_back_arrow);
        // The arrow box is 48 dp square. At density 3 that is 144 px, with 36 px padding on each
        // side, leaving 72 px for the image.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        back.setPadding(size / 4, size / 4, size / 4, size / 4);
        LayoutParams backLp = new LayoutParams(size, size);
        backLp.addRule(CENTER_VERTICAL);
        addView(back, backLp);
        // With no Runnable set, the arrow does nothing.
        back.setOnClickListener(v -> {
            if (mOnBackPress != null) {
                mOnBackPress.run();
            }
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centered on the bar itself, not on the space beside the arrow.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleLp);
        // When the attribute is absent, getString returns null and the title starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitle.setText(a.getString(R.styleable.TitleBar_title));
        // The TypedArray goes back to the pool once the one value has been read.
        a.recycle();
    }

    public void setOnBackPress(Runnable onBackPress) {
        mOnBackPress = onBackPress;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
