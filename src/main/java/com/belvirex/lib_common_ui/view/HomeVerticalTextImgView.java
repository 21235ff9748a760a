/*
 * A LinearLayout that inflates an image-and-text layout into itself and fills it from XML
 * attributes. Setters can change the image, text and colour afterwards.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.belvirex.lib_common_ui.R;

/**
 * 首页图片和文字垂直摆放
 */
public class HomeVerticalTextImgView extends LinearLayout {
    private int mImg;
    private String mText;

    private int mColor;
    private TextView textTv;
    private ImageView imgIv;

    private Context context;

    /**
     * Attributes must be read before init, because init applies mText, mImg and mColor to the
     * inflated views; since this is the only constructor, the view needs an AttributeSet.
     */
    public HomeVerticalTextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTypeValue(context, attrs);
        init();
    }

    public void setImageResource(@DrawableRes int resId) {
        imgIv.setImageResource(resId);
    }

    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textTv.setTextColor(Color.parseColor(color));
    }



    public void setText(String text) {
        textTv.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the text view is marked selected; super is not called, so the layout's own selected
        // state does not change.
        textTv.setSelected(selected);
    }

    public void initTypeValue(Context context, AttributeSet attrs) {
        // Reads the horizontal_text_img styleable; the TypedArray is recycled once the three
        // values are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.horizontal_text_img);
        mText = a.getString(R.styleable.horizontal_text_img_text);
        // A missing image attribute gives 0, which leaves the image view empty, and a missing
        // colour falls back to 0xFF1C1D1F.
        mImg = a.getResourceId(R.styleable.horizontal_text_img_img, 0);
        mColor = a.getColor(R.styleable.horizontal_text_img_color, 0xFF1C1D1F);
        a.recycle();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_text_img_view_home, this);
        imgIv = view.findViewById(R.id.img_iv);
        textTv = view.findViewById(R.id.text_tv);
        textTv.setText(mText);
        textTv.setTextColor(mColor);
        imgIv.setImageResource(mImg);
    }
}
