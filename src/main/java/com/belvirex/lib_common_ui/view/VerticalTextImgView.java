/*
 * Inflates vertical_text_img_view into this LinearLayout and fills its image and text from XML
 * attributes, which setImageResource, setText and setTextColor can replace later.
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

public class VerticalTextImgView extends LinearLayout {
    private int mImg;
    private String mText;

    private int mColor;
    private TextView textTv;
    private ImageView imgIv;

    private Context context;

    /**
     * initTypeValue must run before init, which pushes the stored text, image and colour into the
     * views it inflates.
     */
    public VerticalTextImgView(Context context, AttributeSet attrs) {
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
        // Selection is forwarded to the text view only; super is not called, so the layout itself
        // never becomes selected.
        textTv.setSelected(selected);
    }

    public void initTypeValue(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.horizontal_text_img);
        mText = a.getString(R.styleable.horizontal_text_img_text);
        // Without the image attribute the id is 0 and the image view shows nothing; without the
        // colour attribute the text uses 0xFF1A1A1A.
        mImg = a.getResourceId(R.styleable.horizontal_text_img_img, 0);
        mColor = a.getColor(R.styleable.horizontal_text_img_color,  0xFF1A1A1A);
        a.recycle();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_text_img_view, this);
        imgIv = view.findViewById(R.id.img_iv);
        textTv = view.findViewById(R.id.text_tv);
        textTv.setText(mText);
        textTv.setTextColor(mColor);
        imgIv.setImageResource(mImg);
    }
}
