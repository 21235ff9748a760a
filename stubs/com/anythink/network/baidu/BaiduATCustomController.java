// Stand-in for the AnyThink (TopOn) ad SDK: the Baidu adapter's privacy switches, which the app overrides.
package com.anythink.network.baidu;

public abstract class BaiduATCustomController {
    public boolean getPermissionAppList() { return true; }

    public boolean getPermissionAppUpdate() { return true; }

    public boolean getPermissionLocation() { return true; }

    public boolean getPermissionRunningApp() { return true; }
}
