// Stand-in for the Leyou Fusion ad SDK: a loaded template ad (none is ever loaded here).
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;

public class NativeExpressAd {
    NativeExpressAd() {
    }

    public View getNativeExpressView() { return null; }

    public void render() {
    }

    public void destroy() {
    }
}
