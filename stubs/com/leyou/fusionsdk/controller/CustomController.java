// Stand-in for the Leyou Fusion ad SDK: the privacy hooks the app overrides; by default the SDK may use them.
package com.leyou.fusionsdk.controller;

import java.util.Collections;
import java.util.List;

public abstract class CustomController {
    public boolean isCanUseLocation() { return true; }

    public FusionLocation getLocation() { return null; }

    public boolean isCanUsePhoneState() { return true; }

    public String getImei() { return null; }

    public String getMacAddress() { return null; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanReadInstalledPackages() { return true; }

    public List<String> getInstalledPackages() { return Collections.emptyList(); }
}
