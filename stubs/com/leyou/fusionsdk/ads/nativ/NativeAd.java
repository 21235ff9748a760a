// Stand-in for the Leyou Fusion ad SDK: a loaded self-rendered ad (none is ever loaded here).
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NativeAd {
    NativeAd() {
    }

    public String getDesc() { return ""; }

    public String getImageUrl() { return ""; }

    public int getUnionType() { return 0; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
