// Stand-in for the Pangle (CSJ) ad SDK: told when the app's screens come to the front or leave it.
package com.bytedance.sdk.openadsdk.core.lifecycle.listener;

public interface LifecycleListener {
    void onResume();

    void onPause();
}
