/*
 * Draws a round pan/tilt pad with four direction markers and a dot showing the current position.
 * onTouchEvent maps each touch point to a direction through directionOf. It tells the listener
 * only when the pressed direction changes, and calls onWheelUp when the finger lifts or the
 * gesture is cancelled. The flags isTopAndBottom and supportPtz shape both the touch mapping and
 * the colours. updatePosition feeds the dot drawn in onDraw.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.bean.MYPtzControlEnum;

/**
 * 云台方向盘：按住上下左右区域转动云台，松手停止；圆心的小点显示云台当前位置。
 */
public class SteeringWheelView extends View {

    /**
     * 方向盘的触摸回调，由 PtzHelper 设置
     */
    public interface OnWheelTouchListener {
        /**
         * Called once each time the pressed direction changes, not on every move event.
         */
        void onWheelTouch(MYPtzControlEnum direction);

        /**
         * Called when the finger lifts or the gesture is cancelled.
         */
        void onWheelUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelTouchListener wheelTouchListener;
    // 当前按下的方向，null 为未按下
    private MYPtzControlEnum pressedDirection;
    // 是否可以上下转动（只能水平转动的设备为 false）
    private boolean isTopAndBottom = true;
    private boolean supportPtz = true;
    // 云台位置，0..1，-1 表示未知
    private float positionX = -1f;
    private float positionY = -1f;

    public SteeringWheelView(Context context) {
        this(context, null);
    }

    public SteeringWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteeringWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWheelTouchListener(OnWheelTouchListener listener) {
        this.wheelTouchListener = listener;
    }

    public void setIsTopAndBottom(boolean isTopAndBottom) {
        this.isTopAndBottom = isTopAndBottom;
        invalidate();
    }

    public boolean isTopAndBottom() {
        return isTopAndBottom;
    }

    /**
     * 设备不支持云台时方向盘置灰，不响应触摸
     */
    public void setSupportPtzState(boolean support) {
        this.supportPtz = support;
        if (!support) {
            actionUp();
        }
        invalidate();
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    /**
     * 更新云台位置；镜像时水平方向反过来
     */
    public void updatePosition(int xCur, int yCur, int xMax, int yMax, boolean isMirror) {
        // A zero or negative range marks the position unknown (−1), and onDraw then hides the dot.
        if (xMax <= 0 || yMax <= 0) {
            positionX = -1f;
            positionY = -1f;
        } else {
            float x = Math.max(0, Math.min(xCur, xMax)) / (float) xMax;
            // Mirroring flips the horizontal fraction, so 0.25 becomes 0.75.
            positionX = isMirror ? 1f - x : x;
            positionY = Math.max(0, Math.min(yCur, yMax)) / (float) yMax;
        }
        invalidate();
    }

    /**
     * 松开方向盘：清除按下状态
     */
    public void actionUp() {
        pressedDirection = null;
        invalidate();
    }

    public MYPtzControlEnum getPressedDirection() {
        return pressedDirection;
    }

    /**
     * 触点相对圆心的方向；不能上下转动时只取左右
     */
    public MYPtzControlEnum directionOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // Ties go to left or right. For example, on a 200 × 200 view a touch at (150, 80) gives dx
        // = 50 and dy = −20, which returns RIGHT. When vertical turning is off, every touch maps
        // to LEFT or RIGHT.
        if (!isTopAndBottom || Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? MYPtzControlEnum.LEFT : MYPtzControlEnum.RIGHT;
        }
        return dy < 0 ? MYPtzControlEnum.TOP : MYPtzControlEnum.BOTTOM;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refuses the whole gesture while disabled or unsupported, so no later events of it arrive
        // here.
        if (!supportPtz || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                MYPtzControlEnum direction = directionOf(event.getX(), event.getY());
                // Moving within the same direction's zone sends nothing, which avoids repeated
                // commands.
                if (direction != pressedDirection) {
                    pressedDirection = direction;
                    invalidate();
                    if (wheelTouchListener != null) {
                        wheelTouchListener.onWheelTouch(direction);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight and always notifies onWheelUp, even if no direction was
                // ever pressed.
                actionUp();
                if (wheelTouchListener != null) {
                    wheelTouchListener.onWheelUp();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves a 2 px margin inside the smaller half-side. Views too small for that draw
        // nothing.
        float r = Math.min(cx, cy) - 2;
        if (r <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(supportPtz ? Color.parseColor("#F2F4F7") : Color.parseColor("#E0E0E0"));
        canvas.drawCircle(cx, cy, r, paint);
        // 四个方向的箭头，不能转动的方向置灰
        float d = r * 0.72f;
        drawArrow(canvas, cx - d, cy, MYPtzControlEnum.LEFT, true);
        drawArrow(canvas, cx + d, cy, MYPtzControlEnum.RIGHT, true);
        drawArrow(canvas, cx, cy - d, MYPtzControlEnum.TOP, isTopAndBottom);
        drawArrow(canvas, cx, cy + d, MYPtzControlEnum.BOTTOM, isTopAndBottom);
        // 云台位置点
        if (positionX >= 0 && positionY >= 0) {
            paint.setColor(Color.parseColor("#3D7CFF"));
            // The dot moves within a square of side 2 × pr around the centre. With r = 100, x runs
            // from cx − 40 at position 0 to cx + 40 at position 1.
            float pr = r * 0.4f;
            canvas.drawCircle(cx - pr + positionX * 2 * pr, cy - pr + positionY * 2 * pr, r * 0.06f, paint);
        }
    }

    private void drawArrow(Canvas canvas, float x, float y, MYPtzControlEnum direction, boolean enable) {
        // Grey wins over the pressed highlight when turning is unsupported or the direction is
        // disabled.
        if (!supportPtz || !enable) {
            paint.setColor(Color.parseColor("#C8C8C8"));
        } else if (direction == pressedDirection) {
            paint.setColor(Color.parseColor("#3D7CFF"));
        } else {
            paint.setColor(Color.parseColor("#666666"));
        }
        canvas.drawCircle(x, y, Math.min(getWidth(), getHeight()) * 0.05f, paint);
    }
}
