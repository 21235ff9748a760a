package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 枪球联动：覆盖在枪机画面上，点击画面某处，球机转到该位置（回调点击点的坐标）。
 * 联动的画面可以在上半部分或下半部分（changeCheckIvPos）。
 */
public class LinkageView extends FrameLayout {

    public interface LinkageOnTouchListener {
        /**
         * 联动画面是否在下半部分
         */
        void linkagePicIsOnBottom(boolean isOnBottom);

        /**
         * 按下为 true，松开为 false
         */
        void onLinkageTouchListener(boolean isOnTouch);
    }

    public interface ResultListener {
        void onTouchUp(int centerX, int centerY);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinkageOnTouchListener linkageOnTouchListener;
    private ResultListener mResultListener;
    private boolean picOnBottom = false;
    private float markX = -1, markY = -1;

    public LinkageView(Context context) {
        this(context, null);
    }

    public LinkageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setLinkageOnTouchListener(LinkageOnTouchListener listener) {
        this.linkageOnTouchListener = listener;
    }

    public void setmResultListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void hideView() {
        markX = markY = -1;
        setVisibility(GONE);
    }

    /**
     * 覆盖区域的高度跟随画面高度
     */
    public void updateBgHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void changeCheckIvPos(boolean isBottom) {
        picOnBottom = isBottom;
        if (linkageOnTouchListener != null) {
            linkageOnTouchListener.linkagePicIsOnBottom(isBottom);
        }
        invalidate();
    }

    public boolean isPicOnBottom() {
        return picOnBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (linkageOnTouchListener != null) linkageOnTouchListener.onLinkageTouchListener(true);
                return true;
            case MotionEvent.ACTION_UP:
                markX = event.getX();
                markY = event.getY();
                invalidate();
                if (linkageOnTouchListener != null) linkageOnTouchListener.onLinkageTouchListener(false);
                if (mResultListener != null) mResultListener.onTouchUp((int) markX, (int) markY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (linkageOnTouchListener != null) linkageOnTouchListener.onLinkageTouchListener(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markX < 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.parseColor("#3D7CFF"));
        float r = Math.min(getWidth(), getHeight()) * 0.06f;
        canvas.drawRect(markX - r, markY - r, markX + r, markY + r, paint);
    }
}
