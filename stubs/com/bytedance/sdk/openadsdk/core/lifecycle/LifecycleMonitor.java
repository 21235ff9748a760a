// Stand-in for the Pangle (CSJ) ad SDK: passes the app's resume and pause to the listeners added.
package com.bytedance.sdk.openadsdk.core.lifecycle;

import com.bytedance.sdk.openadsdk.core.lifecycle.listener.LifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor {
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }
}
