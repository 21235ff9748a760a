/*
 * Drives the header and footer views of a SuperSwipeRefreshLayout during pull-to-refresh and
 * push-to-load-more, and passes both gestures on to a RefreshListener given with the Activity.
 * createHeaderView and createFooterView must run before any gesture arrives, because they fill the
 * view fields that mOnRefreshListener and onPushLoadMoreListener change; until then those fields
 * are null. Both listeners ignore repeats by comparing with the time of the previous call. Both
 * show a latest-update line from the shared preference last_get_device_list_time when it is
 * non-empty.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.lib_common_ui.view.SwipeRefreshLayoutOnPullImpl;
import com.belvirex.qiaoanzhilian.R;

public class RefreshUtil {

    private ImageView mHeaderImageView;

    private ProgressBar mHeaderProgressBar;

    private TextView mHeaderTextView;

    private TextView mHeaderTxTime;

    private ImageView mFooterImageView;

    private ProgressBar mFooterProgressBar;

    private TextView mFooterTextView;

    private TextView mFooterTxTime;

    private RefreshListener mRefreshListener;

    private Activity mActivity;

    private ConstraintLayout mFootLayout;

    public RefreshUtil(RefreshListener refreshListener, Activity activity) {
        mRefreshListener = refreshListener;
        mActivity = activity;
    }

    private RefreshUtil() {
    }

    /**
     * Holds the time of the most recent onRefresh call, not the first one. Starting at 0 lets the
     * very first call pass the 1000 ms check.
     */
    private long refreshFirstClickTime = 0;

    public SuperSwipeRefreshLayout.OnPullRefreshListener mOnRefreshListener = new SwipeRefreshLayoutOnPullImpl() {


        /**
         * 开始刷新..
         */
        @Override
        public void onRefresh() {
            long currentTimeMillis = System.currentTimeMillis();
            // The header switches to the spinner only when more than 1000 ms have passed since the
            // previous call. The time is overwritten on every call, so calls at 0, 500 and 1400 ms
            // update the header only at 0, because 1400 - 500 = 900.
            if (currentTimeMillis - refreshFirstClickTime > 1000) {
                mHeaderTextView.setText(R.string.refreshing);
                mHeaderImageView.setVisibility(View.GONE);
                mHeaderProgressBar.setVisibility(View.VISIBLE);
            }
            refreshFirstClickTime = currentTimeMillis;
            // Unlike the header change, the listener is notified on every call, even one inside
            // the 1000 ms window; with no listener only the header changes.
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }

        }

        @Override
        public void onPullEnable(boolean enable) {

            // enable is true once the pull is far enough that releasing refreshes: the text
            // becomes the release prompt and the arrow turns 180 degrees.
            mHeaderTextView.setText(mActivity.getString(enable ? R.string.release_refresh : R.string.pull_down_refresh));
            mHeaderImageView.setVisibility(View.VISIBLE);
            mHeaderImageView.setRotation(enable ? 180 : 0);
            // An empty stored value clears the time line instead of showing the label with nothing
            // after the colon.
            String string = SharedPrefsManager.getString("last_get_device_list_time", "");

            if (!TextUtils.isEmpty(string)) {
                mHeaderTxTime.setText(mActivity.getString(R.string.latest_update) + ":" + string);
            } else {
                mHeaderTxTime.setText("");
            }
        }
    };

    /**
     * Same time check as refreshFirstClickTime, but here a call inside the window also skips the
     * listener.
     */
    private long loadMoreFirstClickTime = 0;

    public SuperSwipeRefreshLayout.OnPushLoadMoreListener onPushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The gesture path always passes false, so the footer layout is made visible.
            onLoadMore(false);
        }

        public void onLoadMore(boolean homebtn) {
            long currentTimeMillis = System.currentTimeMillis();
            // Inside the 1000 ms window nothing happens at all, not even the listener call.
            // Outside it, homebtn true hides mFootLayout and false shows it.
            if (currentTimeMillis - loadMoreFirstClickTime > 1000) {
                if (homebtn) {
                    mFootLayout.setVisibility(View.GONE);
                } else {
                    mFootLayout.setVisibility(View.VISIBLE);
                }

                mFooterTextView.setText(R.string.refresh_loading);
                mFooterImageView.setVisibility(View.GONE);
                mFooterProgressBar.setVisibility(View.VISIBLE);
                if (mRefreshListener != null) {
                    mRefreshListener.onLoadMore(homebtn);
                }
            }
            loadMoreFirstClickTime = currentTimeMillis;
        }

        @Override
        public void onPushDistance(int distance) {
        }

        @Override
        public void onPushEnable(boolean enable) {
            // The footer text is the same loading string for both values of enable; only the arrow
            // rotation follows enable.
            mFooterTextView.setText(mActivity.getString(R.string.refresh_loading));
            mFooterImageView.setVisibility(View.VISIBLE);
            mFooterImageView.setRotation(enable ? 180 : 0);

            String string = SharedPrefsManager.getString("last_get_device_list_time", "");

            if (!TextUtils.isEmpty(string)) {
                mFooterTxTime.setText(mActivity.getString(R.string.latest_update) + ":" + string);
            } else {
                mFooterTxTime.setText("");
            }
        }
    };

    /**
     * Receives the gestures after the header or footer has switched to its loading state.
     * onLoadMore gets the homebtn flag that also decided footer visibility.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore(boolean homebtn);
    }

    /**
     * Inflates layout_head with no parent, caches its child views and sets the idle state: arrow
     * shown, spinner hidden, pull-down prompt. Each call overwrites the cached fields, so the
     * listeners update only the latest header.
     */
    public View createHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head, null);
        mHeaderProgressBar = headerView.findViewById(R.id.pb_view);
        mHeaderTextView = headerView.findViewById(R.id.text_view);
        mHeaderTxTime = headerView.findViewById(R.id.tx_time);
        mHeaderTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mHeaderImageView = headerView.findViewById(R.id.image_view);
        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderProgressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Does the same for layout_footer and also caches foot_layout, which onLoadMore shows or
     * hides. The starting text is the pull-down prompt, and onPushEnable later replaces it.
     */
    public View createFooterView() {
        View footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_footer, null);
        mFootLayout = footView.findViewById(R.id.foot_layout);
        mFooterProgressBar = footView.findViewById(R.id.pb_view);
        mFooterTextView = footView.findViewById(R.id.text_view);
        mFooterTxTime = footView.findViewById(R.id.tx_time);
        mFooterTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mFooterImageView = footView.findViewById(R.id.image_view);
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);

        return footView;
    }


}
