// Stand-in for the AnyThink (TopOn) ad SDK: the Kuaishou adapter's privacy switches, which the app overrides.
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public abstract class KSATCustomController {
    public boolean getCanReadICCID() { return true; }

    public boolean getCanReadMacAddress() { return true; }

    public boolean getCanReadNearbyWifiList() { return true; }

    public KsCustomController getKsCustomeController() { return null; }
}
