// Stand-in for the Leyou Fusion ad SDK: template ad events.
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeExpressAdListener {
    void onNativeExpressAdLoad(List<NativeExpressAd> ads);

    void onAdClicked(NativeExpressAd ad, View view);

    void onAdShow(NativeExpressAd ad);

    void onAdClosed(NativeExpressAd ad);

    void onError(int errCode, int subErrCode, String msg);

    void onRenderSuccess(NativeExpressAd ad);

    void onRenderFail(NativeExpressAd ad);
}
