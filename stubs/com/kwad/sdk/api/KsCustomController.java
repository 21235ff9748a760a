// Stand-in for the Kuaishou ad SDK: the privacy switches the app overrides.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadLocation() { return true; }

    public boolean canUseNetworkState() { return true; }
}
