// Stand-in for the Leyou Fusion ad SDK: self-rendered ad events.
package com.leyou.fusionsdk.ads.nativ;

import java.util.List;

public interface NativeAdListener {
    void onNativeAdLoad(List<NativeAd> ads);

    void onAdShow(NativeAd nativeAd);

    void onAdClicked(NativeAd nativeAd);

    void onError(int errCode, int subErrCode, String msg);
}
