/*
 * Relays the screen lifecycle: onCreate asks the subclass for a BasePlatformAdapter, stores it and
 * calls its onCreate, and each later callback forwards to that adapter when one exists. onCreate
 * must come first, because the other callbacks do nothing while mAdapter is null.
 */
package com.belvirex.basic.arch.ext;

/**
 * The screen's logic: owns the platform adapter and receives the lifecycle from NewBaseActivity.
 */
public abstract class BaseInteractor {

    protected BasePlatformAdapter mAdapter;

    public abstract BasePlatformAdapter initAdapter();

    public BasePlatformAdapter getAdapter() {
        return mAdapter;
    }

    public void onCreate() {
        // Each onCreate call asks initAdapter again and replaces any earlier adapter.
        mAdapter = initAdapter();
        if (mAdapter != null) {
            mAdapter.onCreate();
        }
    }

    public void onStart() {
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    public void onResume() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    public void onPause() {
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    public void onStop() {
        if (mAdapter != null) {
            mAdapter.onStop();
        }
    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
