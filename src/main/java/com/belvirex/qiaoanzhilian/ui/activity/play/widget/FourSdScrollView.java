/*
 * A NestedScrollView whose scrolling can be switched off. With intercept false it neither
 * intercepts nor handles touches, so they stay with its children and nothing scrolls. The flag
 * starts true, where it behaves as a plain NestedScrollView.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 四目回放页的滚动容器：画面缩小时（intercept 为 true）才拦截滑动，全屏画面的手势交给子画面。
 */
public class FourSdScrollView extends NestedScrollView {
    private boolean intercept = true;

    public FourSdScrollView(Context context) {
        super(context);
    }

    public FourSdScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FourSdScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here, ACTION_DOWN included, means the rest of that gesture is not
        // delivered to this view.
        return intercept && super.onTouchEvent(ev);
    }
}
