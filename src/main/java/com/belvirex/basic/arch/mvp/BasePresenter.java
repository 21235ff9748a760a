/*
 * Presenter base that holds its view weakly, so getView gives null before attachView, after
 * detachView, or once the view has been collected.
 */
package com.belvirex.basic.arch.mvp;

import java.lang.ref.WeakReference;

/**
 * Remark: MVP 的 Presenter 基类，持有 View 的弱引用
 */
public class BasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public BasePresenter() {
    }

    public void attachView(V view) {
        // A second attach replaces the reference to the earlier view.
        mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
