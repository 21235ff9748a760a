// Stand-in for the TradPlus ad SDK: keeps the app's privacy controller.
package com.ad.tradplus;

public class TradPlusInitManager {
    private static final TradPlusInitManager sInstance = new TradPlusInitManager();
    private TradPlusCustomController customController;

    public static TradPlusInitManager getInstance() {
        return sInstance;
    }

    public void setTradPlusCustomController(TradPlusCustomController controller) {
        customController = controller;
    }
}
