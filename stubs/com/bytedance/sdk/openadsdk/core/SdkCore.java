// Stand-in for the Pangle (CSJ) ad SDK: the SDK core, holding the lifecycle monitor.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.lifecycle.LifecycleMonitor;

public class SdkCore {
    private static final LifecycleMonitor sLifecycleMonitor = new LifecycleMonitor();

    public static LifecycleMonitor getLifecycleMonitor() {
        return sLifecycleMonitor;
    }
}
