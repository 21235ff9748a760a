package com.belvirex.androidmysdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

/**
 * The phone's Wi-Fi: the network it is on, its MAC and the networks it can see.
 */
class WifiUtil(context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** 当前连接的 WiFi 名 (不带引号) */
    val currentSSID: String
        get() = (wifiManager.connectionInfo?.ssid ?: "").replace("\"", "")

    @get:Suppress("DEPRECATION")
    @get:SuppressLint("HardwareIds")
    val wifiMacAddress: String
        get() = wifiManager.connectionInfo?.macAddress ?: ""

    @SuppressLint("MissingPermission")
    fun scanToGetWifiList(): List<ScanResult> {
        return try {
            wifiManager.scanResults ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
    }
}
