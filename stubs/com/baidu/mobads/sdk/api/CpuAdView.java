// Stand-in for the Baidu Mobads SDK: the content-feed view; it loads nothing here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context) {
        super(context);
    }

    public void requestData() {
    }
}
