// Stand-in for the TradPlus ad SDK: the privacy hooks the app overrides.
package com.ad.tradplus;

import android.content.Context;

public abstract class TradPlusCustomController {
    public String getOAID(Context context) {
        return null;
    }
}
