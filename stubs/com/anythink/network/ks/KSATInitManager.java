// Stand-in for the AnyThink (TopOn) ad SDK: the Kuaishou adapter's set-up: keeps the privacy controller.
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager sInstance = new KSATInitManager();
    private KSATCustomController customController;

    public static KSATInitManager getInstance() {
        return sInstance;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        customController = controller;
    }
}
