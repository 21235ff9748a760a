package com.belvirex.common.wifi;

/**
 * Switching the phone to a given Wi-Fi (the device's hotspot when adding a device).
 */
public class WifiSwitchUtil {

    /**
     * Result of joining the Wi-Fi.
     */
    public interface WiFiNetworkCallback {
        void onConnSuccess();

        void onConnFail();
    }
}
