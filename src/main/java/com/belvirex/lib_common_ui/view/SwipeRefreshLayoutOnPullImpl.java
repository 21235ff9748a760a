package com.belvirex.lib_common_ui.view;

/**
 * Pull-to-refresh listener with nothing to do on the pull distance; subclasses implement
 * onRefresh and, when they show it, onPullEnable.
 */
public abstract class SwipeRefreshLayoutOnPullImpl implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }
}
