/*
 * Owns a BaseWrapper made lazily: getWrapper calls initWrapper on first use and caches the result,
 * and onCreate goes through getWrapper so the wrapper exists before its onCreate. The other
 * callbacks read the field directly, so they do nothing until onCreate or getWrapper has made a
 * wrapper.
 */
package com.belvirex.basic.arch.ext;

/**
 * Chooses the wrapper for the device's platform and forwards the lifecycle to it.
 */
public abstract class BasePlatformAdapter {

    protected BaseWrapper mWrapper;

    public abstract BaseWrapper initWrapper();

    public BaseWrapper getWrapper() {
        if (mWrapper == null) {
            // A null from initWrapper is not cached, so the next call asks again.
            mWrapper = initWrapper();
        }
        return mWrapper;
    }

    public void onCreate() {
        if (getWrapper() != null) {
            mWrapper.onCreate();
        }
    }

    public void onStart() {
        if (mWrapper != null) {
            mWrapper.onStart();
        }
    }

    public void onResume() {
        if (mWrapper != null) {
            mWrapper.onResume();
        }
    }

    public void onPause() {
        if (mWrapper != null) {
            mWrapper.onPause();
        }
    }

    public void onStop() {
        if (mWrapper != null) {
            mWrapper.onStop();
        }
    }

    public void onDestroy() {
        if (mWrapper != null) {
            mWrapper.onDestroy();
        }
    }
}
