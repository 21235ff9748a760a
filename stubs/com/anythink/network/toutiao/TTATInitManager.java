// Stand-in for the AnyThink (TopOn) ad SDK: the Pangle adapter's set-up: keeps the privacy controller.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    private static final TTATInitManager sInstance = new TTATInitManager();
    private TTCustomController customController;

    public static TTATInitManager getInstance() {
        return sInstance;
    }

    public void setTtCustomController(TTCustomController controller) {
        customController = controller;
    }
}
