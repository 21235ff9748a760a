/*
 * Lays a full-screen dimmed overlay onto the activity's decor view, cuts a hole over a target view
 * and places a custom guide layout next to it. A Builder fills the fields, and show attaches the
 * overlay with the guide as its child. Each layout pass then writes the target's position,
 * relative to the overlay, into targetRect. onLayout uses that rect to place the guide and onDraw
 * uses it to cut the hole, so the two always agree. Every touch is consumed, and a finger-up
 * removes the overlay when onclickExit is set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导层：盖在整个页面上的半透明背景，目标控件处镂空，引导布局放在目标的一侧
 */
public class CustomGuideView extends FrameLayout {

    /** 引导布局相对目标控件的位置 */
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /** 镂空形状 */
    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int offsetX;
    private int offsetY;
    /**
     * ARGB colour: alpha 0xb2 is 178 of 255, so black at about 70% opacity.
     */
    private int bgColor = 0xb2000000;
    /**
     * Its meaning depends on shape: corner radius for RECTANGULAR, extra added to the circle's
     * radius for CIRCULAR, unused for ELLIPSE.
     */
    private int radius;
    /** 1 引导布局贴着目标边缘；2 引导布局与目标同一起点（再加偏移） */
    private int calcMode = 1;
    private boolean onclickExit = true;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();

    public CustomGuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this the overlay would paint neither the
        // dimming nor the hole.
        setWillNotDraw(false);
        // Drawing into its own software layer lets the CLEAR paint erase this view's pixels to
        // transparent, exposing the page beneath, instead of clearing through to the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
    }

    public void show() {
        // Only an Activity gives access to the decor view. If the overlay is already attached it
        // returns, so repeated calls do not add it twice.
        if (!(getContext() instanceof Activity) || getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // The guide is added only while it has no parent. hide removes all children, so a later
        // show adds it again.
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Detaching the guide layout here is what lets the next show re-add it.
        removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout pass, so the hole and the guide follow the target if it has
        // moved by then.
        locateTarget();
        if (customGuideView == null) {
            return;
        }
        // Measured size from FrameLayout's measure pass with the WRAP_CONTENT params set in show.
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        float x;
        float y;
        // calcMode only changes LEFT, TOP, RIGHT and BOTTOM; the four corner directions ignore it.
        // Example: with target rect (100,200)-(300,260), a guide 80 by 40 and BOTTOM, mode 1 gives
        // x = 200 - 40 = 160 and y = 260, while mode 2 gives x = 100.
        switch (direction) {
            case LEFT:
                x = targetRect.left - w;
                y = calcMode == 2 ? targetRect.top : targetRect.centerY() - h / 2f;
                break;
            case TOP:
                x = calcMode == 2 ? targetRect.left : targetRect.centerX() - w / 2f;
                y = targetRect.top - h;
                break;
            case RIGHT:
                x = targetRect.right;
                y = calcMode == 2 ? targetRect.top : targetRect.centerY() - h / 2f;
                break;
            case LEFT_TOP:
                x = targetRect.left - w;
                y = targetRect.top - h;
                break;
            case LEFT_BOTTOM:
                x = targetRect.left - w;
                y = targetRect.bottom;
                break;
            case RIGHT_TOP:
                x = targetRect.right;
                y = targetRect.top - h;
                break;
            case RIGHT_BOTTOM:
                x = targetRect.right;
                y = targetRect.bottom;
                break;
            case BOTTOM:
            default:
                x = calcMode == 2 ? targetRect.left : targetRect.centerX() - w / 2f;
                y = targetRect.bottom;
                break;
        }
        // The cast truncates the float toward zero before the offset is added; for example, 160.5
        // plus offset 10 gives 170.
        int l = (int) x + offsetX;
        int t = (int) y + offsetY;
        customGuideView.layout(l, t, l + w, t + h);
    }

    private void locateTarget() {
        // With no target the rect stays empty. onDraw then only dims, and the guide is placed
        // around the overlay's origin (0,0).
        targetRect.setEmpty();
        if (targetView == null) {
            return;
        }
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationInWindow(self);
        targetView.getLocationInWindow(target);
        // Subtracting the overlay's own window position converts the target into this view's
        // coordinates, which onLayout and onDraw work in.
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        // A target that has not been laid out yet has width and height 0. That leaves the rect
        // empty, so no hole is drawn.
        targetRect.set(l, t, l + targetView.getWidth(), t + targetView.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dims the whole overlay first; the shapes below then erase part of it.
        canvas.drawColor(bgColor);
        if (targetRect.isEmpty()) {
            return;
        }
        switch (shape) {
            case RECTANGULAR:
                canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
                break;
            case ELLIPSE:
                canvas.drawOval(targetRect, clearPaint);
                break;
            case CIRCULAR:
            default:
                Path path = new Path();
                path.addCircle(targetRect.centerX(), targetRect.centerY(),
                        Math.max(targetRect.width(), targetRect.height()) / 2f + radius, Path.Direction.CW);
                canvas.drawPath(path, clearPaint);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP triggers removal, so a tap closes the overlay when the finger lifts. With
        // onclickExit false, the overlay stays and keeps swallowing touches until hide is called.
        if (event.getAction() == MotionEvent.ACTION_UP && onclickExit) {
            hide();
        }
        // 引导显示时挡住下面的页面
        return true;
    }

    /**
     * Every setter writes straight into the single CustomGuideView created in the constructor, so
     * settings made after build still change the view that build returned.
     */
    public static class Builder {
        private final CustomGuideView guideView;

        private Builder(Context context) {
            guideView = new CustomGuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setCalcMode(int calcMode) {
            guideView.calcMode = calcMode;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setOnclickExit(boolean onclickExit) {
            guideView.onclickExit = onclickExit;
            return this;
        }

        public CustomGuideView build() {
            // Returns the same instance on every call rather than a new overlay.
            return guideView;
        }
    }
}
