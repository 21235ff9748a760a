/*
 * Draws a translucent box with a white dot whose place inside it shows the pan/tilt position as
 * fractions of each axis range. setPosition jumps the dot at once. updatePosition, while turning
 * is active and the direction is positive, animates from the current point to the new one over 300
 * ms. Every position change first cancels any running animation, so only one animator ever writes
 * posX and posY, and onDraw simply reads them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 画面角落的云台位置小图：矩形代表云台可转动范围，小点是当前位置。
 * 转动中（isStop 为 false）位置变化以动画移动，停止后直接定位。
 */
public class SmallPtzPositionView extends View {

    /**
     * 云台是否已停止转动
     */
    public boolean isStop = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 当前位置，0..1
    private float posX = 0.5f;
    private float posY = 0.5f;
    /**
     * The running move animation, or null when none is running.
     */
    private ValueAnimator animator;

    public SmallPtzPositionView(Context context) {
        this(context, null);
    }

    public SmallPtzPositionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallPtzPositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 直接定位
     */
    public void setPosition(int xCur, int yCur, int xMax, int yMax) {
        // Stops any running move first, so it cannot overwrite the new position on its next frame.
        cancelAnimation();
        posX = ratio(xCur, xMax);
        posY = ratio(yCur, yMax);
        invalidate();
    }

    /**
     * 转动中更新位置：从当前位置动画移到新位置；已停止时直接定位
     */
    public void updatePosition(int xCur, int yCur, int xMax, int yMax, int ptzDirect) {
        // Jumps straight to the position when turning is stopped or ptzDirect is zero or negative.
        if (isStop || ptzDirect <= 0) {
            setPosition(xCur, yCur, xMax, yMax);
            return;
        }
        cancelAnimation();
        // Captures the start point before the listener begins overwriting posX and posY.
        final float fromX = posX, fromY = posY;
        final float toX = ratio(xCur, xMax), toY = ratio(yCur, yMax);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            posX = fromX + (toX - fromX) * f;
            posY = fromY + (toY - fromY) * f;
            invalidate();
        });
        animator.start();
    }

    public float getPositionX() {
        return posX;
    }

    public float getPositionY() {
        return posY;
    }

    private static float ratio(int cur, int max) {
        // A zero or negative range puts the dot at the centre. Otherwise cur is clamped into
        // 0..max, so cur 150 with max 300 gives 0.5 and cur −10 gives 0.
        if (max <= 0) return 0.5f;
        return Math.max(0, Math.min(cur, max)) / (float) max;
    }

    /**
     * Cancels and drops the running animation, if there is one.
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the view leaves the window, so its listener no longer
        // invalidates a detached view.
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // Skips drawing until the view has been laid out with a real size.
        if (w <= 0 || h <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.WHITE);
        float r = Math.min(w, h) * 0.08f;
        // Insets the centre by the radius so the dot stays inside the box. With w = 100 and h =
        // 50, r is 4 and x ranges from 4 to 96.
        canvas.drawCircle(r + posX * (w - 2 * r), r + posY * (h - 2 * r), r, paint);
    }
}
