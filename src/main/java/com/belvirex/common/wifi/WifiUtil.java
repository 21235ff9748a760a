/*
 * Reads the current Wi-Fi SSID from a WifiManager fetched once, in the constructor, through the
 * application context.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 手机当前连接的 WiFi
 */
public class WifiUtil {
    private final WifiManager wifiManager;

    public WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 当前连接的 WiFi 名 (不带引号); 不在 WiFi 上时为 ""
     */
    public String getCurrentSSID() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // The SSID is reported wrapped in quotes, and every quote character is stripped.
        // WifiManager.UNKNOWN_SSID, a null name or no connection info gives "".
        return info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID()) ? "" : info.getSSID().replace("\"", "");
    }
}
