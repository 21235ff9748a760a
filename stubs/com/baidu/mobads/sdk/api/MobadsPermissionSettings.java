// Stand-in for the Baidu Mobads SDK: the privacy switches the app sets.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean sLocation = true;

    public static void setPermissionLocation(boolean allowed) {
        sLocation = allowed;
    }
}
