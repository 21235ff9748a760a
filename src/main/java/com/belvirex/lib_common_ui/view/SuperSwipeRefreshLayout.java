/*
 * Extends the platform swipe layout with a pull listener and a scroll-to-bottom load-more trigger.
 * The pull callback is routed through the base class refresh hook. The load-more check lives in a
 * scroll listener added once to the first RecyclerView child, found from the constructor path or
 * from onLayout. mLoading and the optional footer view move together through setIsLoading, and the
 * caller must clear the flag before another load can fire.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh, and (when enabled) load more when the list is scrolled to its end. The
 * header and footer views are kept for the listeners that update them.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mLoadMoreListener;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Load-more starts enabled; setLoadMore(false) stops new triggers but leaves a running load
     * alone.
     */
    private boolean mLoadMoreEnabled = true;
    /**
     * While true, further scrolls at the bottom fire nothing, so one load is in flight at a time.
     */
    private boolean mLoading;
    private boolean mTargetScrollWithLayout;
    /**
     * Only the first RecyclerView child is watched, and once it is set the search never runs
     * again.
     */
    private RecyclerView mAttached;

    public SuperSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base listener is claimed here, so the pull listener gets onPullEnable(true) and then
        // onRefresh. With no pull listener nothing is called.
        super.setOnRefreshListener(() -> {
            if (mPullListener != null) {
                mPullListener.onPullEnable(true);
                mPullListener.onRefresh();
            }
        });
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Children may already be attached, so the search runs here as well as in onLayout.
        attachScrollListener();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mFooterView != null) {
            // The footer stays hidden until a load starts.
            mFooterView.setVisibility(GONE);
        }
    }

    public void setLoadMore(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setIsLoading(boolean loading) {
        mLoading = loading;
        if (mFooterView != null) {
            // Footer visibility follows the loading flag exactly.
            mFooterView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void setLoadMoreComplete() {
        setIsLoading(false);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout runs often, but attachScrollListener returns at once after the first success.
        // Until a RecyclerView child appears, each layout retries.
        attachScrollListener();
    }

    private void attachScrollListener() {
        if (mAttached != null) {
            return;
        }
        // Only direct children are searched. A RecyclerView nested inside another layout is not
        // found.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mAttached = (RecyclerView) getChildAt(i);
                mAttached.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Fires on a downward step (dy > 0) when the list cannot scroll further
                        // down. For example, a 12 px scroll that reaches the last row triggers the
                        // load with a distance of 12.
                        if (dy > 0 && mLoadMoreEnabled && !mLoading && mLoadMoreListener != null
                                && !recyclerView.canScrollVertically(1)) {
                            // The flag is set before the callbacks, so scroll events raised during
                            // them cannot start a second load.
                            setIsLoading(true);
                            mLoadMoreListener.onPushDistance(dy);
                            mLoadMoreListener.onPushEnable(true);
                            mLoadMoreListener.onLoadMore();
                        }
                    }
                });
                return;
            }
        }
    }
}
