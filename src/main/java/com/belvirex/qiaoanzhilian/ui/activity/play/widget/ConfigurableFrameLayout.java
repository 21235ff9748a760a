/*
 * Lets a frame layout of video tiles report taps on a child by index and, when enabled, drag the
 * touched child around within its bounds. While a click listener is set or dragging is on, the
 * layout intercepts every touch, so the children never receive touches themselves. On down,
 * onTouchEvent picks the topmost visible child under the finger. Movement past the touch slop
 * turns the gesture into a drag, and on up a click is reported only if no drag happened.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 多画面容器：点击子画面回调其序号；允许拖动时，按住的子画面（小窗）可以在容器内拖动。
 */
public class ConfigurableFrameLayout extends FrameLayout {

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    private OnChildClickListener onChildClickListener;
    private boolean enableDrag = false;
    /**
     * The platform's minimum travel before a move counts as a drag, scaled for screen density.
     */
    private final int touchSlop;
    private View touchedChild;
    private int touchedIndex = -1;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public ConfigurableFrameLayout(Context context) {
        this(context, null);
    }

    public ConfigurableFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurableFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    /**
     * With neither a listener nor dragging, touches reach the children as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子画面的点击和拖动都由容器处理
        return onChildClickListener != null || enableDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                // The index is fixed on down, so sliding off the child mid-gesture still drags and
                // reports the child first touched.
                touchedIndex = childIndexAt(event.getX(), event.getY());
                touchedChild = touchedIndex >= 0 ? getChildAt(touchedIndex) : null;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, dragging stays true until the next down, so coming back near the start
                // point does not turn the gesture back into a click. The slop is checked per axis:
                // with a slop of 16, a move of 10 in x and 12 in y is still a tap.
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging && enableDrag && touchedChild != null) {
                    // Moves by the step since the last event, not since down. lastX and lastY are
                    // updated even before dragging starts, so the travel inside the slop is never
                    // applied to the child.
                    moveChild(touchedChild, event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // With dragging off, a move past the slop still cancels the click.
                if (!dragging && touchedIndex >= 0 && onChildClickListener != null) {
                    onChildClickListener.onChildClick(touchedIndex);
                }
                touchedChild = null;
                touchedIndex = -1;
                return true;
            // A cancel drops the touch target without reporting a click.
            case MotionEvent.ACTION_CANCEL:
                touchedChild = null;
                touchedIndex = -1;
                return true;
            default:
                return true;
        }
    }

    /**
     * 触点下最上层的可见子画面
     */
    private int childIndexAt(float x, float y) {
        // Searches from the last child down because later children are drawn on top.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            // getX and getY include translation, so a child moved by moveChild is hit where it now
            // appears.
            float left = child.getX(), top = child.getY();
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 移动子画面，不超出容器
     */
    private void moveChild(View child, float dx, float dy) {
        // Clamped to 0 through container size minus child size: in a 1000-wide container a
        // 300-wide child keeps x between 0 and 700. A child wider than the container gets 0
        // because max is applied last.
        float x = Math.max(0, Math.min(child.getX() + dx, getWidth() - child.getWidth()));
        float y = Math.max(0, Math.min(child.getY() + dy, getHeight() - child.getHeight()));
        child.setX(x);
        child.setY(y);
    }
}
