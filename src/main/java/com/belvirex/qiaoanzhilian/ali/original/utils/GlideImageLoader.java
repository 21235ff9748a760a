/*
 * Loads an image from a URL into an ImageView through Glide, and does nothing when the context or
 * the view is null.
 */
package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 客服聊天里的图片用 Glide 加载
 */
public class GlideImageLoader {

    public void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
