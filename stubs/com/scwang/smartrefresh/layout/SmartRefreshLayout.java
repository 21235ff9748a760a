// Small replacement for library SmartRefreshLayout 1.x: a layout around one content view; pulling it down refreshes, pulling it up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content follows the finger at half speed. Released past the trigger distance at the top it stays
 * open and the refresh listener is called; at the bottom, the load-more listener. finishRefresh and
 * finishLoadMore (optionally after a delay) close it again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private int state = STATE_NONE;
    private final int touchSlop;
    private final int triggerDistance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        // The refresh listener runs at once, inside autoRefresh; the library calls it only after
        // the header's opening animation.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != STATE_NONE || !enableLoadMore) {
            return false;
        }
        // The load-more listener is likewise called at once, with no opening animation first.
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // With no delay given, this stub closes on the next pass of the main looper, while the
        // library keeps the header open for a minimum time after it opened.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(() -> finish(STATE_REFRESHING), Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(() -> finish(STATE_LOADING), Math.max(0, delayed));
        return this;
    }

    /** Closes the refresh indicator; success only tells the header's text, which this stand-in doesn't show. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    /** Closes the load-more indicator; success only tells the footer's text. */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0);
    }

    private void finish(int from) {
        if (state == from) {
            state = STATE_NONE;
            moveContent(0, true);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        moveContent(triggerDistance, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        moveContent(-triggerDistance, true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Only the content moves, and no header or footer is drawn in the gap it leaves, where the
     * library shows one.
     */
    private void moveContent(float offset, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationY(offset).setDuration(200).start();
        } else {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content() == null || state != STATE_NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = dragging || pulled(ev.getY() - downY);
        }
        return dragging;
    }

    /** A pull past the touch slop where the content can't scroll further starts a drag. */
    private boolean pulled(float dy) {
        View content = content();
        return (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1))
                || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content() == null || state != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the content did not take the touch: follow the gesture here
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || pulled(ev.getY() - downY);
                if (dragging) {
                    moveContent(offset, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (released && offset >= triggerDistance && enableRefresh) {
                    startRefresh();
                } else if (released && -offset >= triggerDistance && enableLoadMore) {
                    startLoadMore();
                } else {
                    moveContent(0, true);
                }
                return true;
            default:
                return true;
        }
    }
}
