/*
 * A NestedScrollView that, when isEventList is set, keeps upward drags for itself until it has
 * scrolled maxDis pixels, then lets a nested list take them. dispatchTouchEvent sees every event
 * first: it feeds the VelocityTracker and records the down position. On an upward drag past the
 * touch slop it sends the event straight to onTouchEvent while getScrollY() is below maxDis, and
 * it flings on release. onInterceptTouchEvent reuses downY and the isTouchMove flag set there,
 * while intercept and isScrollable can switch touch handling off. A private Scroller drives
 * smoothScrollTo2 through computeScroll, and onScrollChanged tells a listener whether the top area
 * has been scrolled past.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView2 extends NestedScrollView {

    private boolean isScrollable = true;
    /**
     * Used only by smoothScrollTo2 and computeScroll.
     */
    private Scroller mScroller;
    // 顶部区域的最大滚动距离
    private float maxDis = 0f;
    // 记录手指按下时的Y坐标
    private float downY;
    //手指滑动时的系统认为的最小距离
    private int mTouchSlop;
    //持续不断地检测手指的滑动速度
    private VelocityTracker velocityTracker;
    /**
     * Receives true once getScrollY() reaches maxDis and false while it is below; it is called on
     * every scroll change, not only when the state flips.
     */
    public interface ScrollToTopListener {
        void onScrollToTopListener(boolean isTop);
    }

    // 用来标记事件是否为有效的手势拖动
    private boolean isTouchMove = false;
    public CustomScrollView2(Context context) {
        super(context);
        init(context);
    }

    public CustomScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(getContext());
        velocityTracker = VelocityTracker.obtain();

    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    public void setMaxDis(float maxDis) {
        this.maxDis = maxDis;
    }

    public void setOnScrollToTopListener(ScrollToTopListener scrollListener) {
        this.scrollToTopListener = scrollListener;
    }
    public boolean intercept=true;//是否拦截
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isEventList=false;

    public void setEventList(boolean isEventList) {
        this.isEventList = isEventList;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        NestedScrollView scrollView = this;
        int scrollThreshold = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
        // 滚动距离未超过maxDis时，说明顶部区域仍可见
        boolean isBottom = scrollView.getScrollY() < maxDis;
        // With maxDis 300, scrollY 120 sends false and scrollY 300 sends true; with maxDis left at
        // 0, every position sends true.
        if (scrollToTopListener != null) {
            scrollToTopListener.onScrollToTopListener(!isBottom);
        }
    }

    private ScrollToTopListener scrollToTopListener;


    public boolean isTouchMove() {
        return isTouchMove;
    }

    public void scrollToTop() {
        smoothScrollTo2(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the event, so a view with scrolling or interception turned off
        // neither scrolls nor keeps the gesture.
        if (!isScrollable) {
            return false;
        }
        if (intercept) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
    /**
     * 事件分发
     * 解决滑动冲突，使得嵌套滑动列表滑动及时
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In list mode every event is recorded for velocity; all branches fall through to the
        // normal dispatch except an upward drag taken by this view.
        if(isEventList){
            velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 标记手指已经不再拖动
                isTouchMove = false;
                // 记录手指的位置
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative deltaY is an upward finger move: with downY 800, rawY 780 and a touch
                // slop of 16, the delta is -20, which counts as a drag.
                float deltaY = ev.getRawY() - downY;
                // Once a drag is marked and getScrollY() is under maxDis, the event goes straight
                // to onTouchEvent, and returning true keeps it from the children, so the outer
                // view scrolls first; at maxDis and beyond the event reaches the list.
                if (deltaY < 0 && Math.abs(deltaY) > mTouchSlop) {
                    // 标记手指正在拖动
                    isTouchMove = true;
                    //当scrollY小于maxDis时，由当前容器处理这次滑动
                    if (needScrollParent()) {
                        // onInterceptTouchEvent不会再被调用，所以在这里手动把事件交给onTouchEvent
                        onTouchEvent(ev);
                        //很重要 让列表不会再滑动
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A release flings only while still under maxDis; velocity is in pixels per second
                // and is negated because an upward finger has negative velocity, while a positive
                // fling moves toward later content.
                if (needScrollParent()) {
                    //列表滑动惯性控制
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(-(int) velocityTracker.getYVelocity());
                }
                break;
        }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With intercept false this view never intercepts, leaving every gesture to its children.
        if (intercept){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录手指的位置
                    downY = ev.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = ev.getRawY() - downY;

                    // In list mode, upward drags past the slop are left to the nested list;
                    // otherwise NestedScrollView decides whether to start dragging.
                    if (deltaY < 0 && Math.abs(deltaY) > mTouchSlop) {
                        //如果有列表，就不能拦截自己处理，要交给列表处理
                        if(isEventList){
                            return false;
                        }else {
                            // 当手指拖动值大于mTouchSlop值时，认为应该进行滚动，拦截子控件的事件
                            return super.onInterceptTouchEvent(ev);
                        }
                    } else if (deltaY > 0) {
                        // 手指向下移动，不做处理
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    // isTouchMove is set only by dispatchTouchEvent in list mode, so this
                    // intercepts a release that ended a real drag, which sends the children a
                    // cancel, and clears the flag.
                    if (isTouchMove) {
                        //拖动超过touchslop值后抬起时才去拦截
                        isTouchMove = false;
                        return true;
                    }
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }else {

            return false;
        }

    }

    public void smoothScrollTo2(int fx, int fy) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // Animates from the current offset by the difference to the target over Scroller's default
        // duration: from scrollY 400 to 0 the dy is -400. invalidate starts the computeScroll
        // loop.
        mScroller.startScroll(scrollX, scrollY, fx - scrollX, fy - scrollY);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another redraw until the
        // animation ends; the parent's computeScroll still runs for its own fling.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 是否应该把滑动事件直接交给列表处理
     * return true,交给自己处理,return false 交给列表处理
     *
     * @return
     */
    public boolean needScrollParent() {
        // scrollY等于滚动后在Y方向上消失的部分的距离，小于maxDis时由当前容器滚动
        return getScrollY() < maxDis;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is recycled and set to null on detach, so a view attached again gets a fresh
        // one here.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        velocityTracker.recycle();
        velocityTracker = null;
    }
}
