// Stand-in for the Pangle (CSJ) ad SDK: the privacy switches the app overrides; by default the SDK may use them.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }

    public LocationProvider getTTLocation() { return null; }

    public boolean alist() { return true; }
}
