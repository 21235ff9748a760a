/*
 * A TextureView that a two-finger pinch scales as a whole, between 1x and 4x. Every touch event
 * goes to a ScaleGestureDetector. Its listener multiplies the running scale by each step's factor,
 * clamps the result and applies it to both axes.
 */
package com.belvirex.qiaoanzhilian.ali.original.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * 显示视频的 TextureView，双指缩放画面（1 到 4 倍）
 */
public class AliZoomableTextureView extends TextureView {

    private static final float MAX_SCALE = 4f;

    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public AliZoomableTextureView(Context context) {
        this(context, null);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factors multiply, so two steps of 1.5 from 1 give 2.25. A 0.5 step from 1.2
                // gives 0.6, which clamps to 1.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The event is consumed while a pinch is in progress; otherwise TextureView's own handling
        // decides.
        return mScaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
