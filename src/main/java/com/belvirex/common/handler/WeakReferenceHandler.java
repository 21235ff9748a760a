package com.belvirex.common.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner (usually an activity) weakly, so pending messages do
 * not keep a closed screen alive.
 */
public class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mOwner;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
