/*
 * Android permission names grouped by feature. Each array is passed whole to the request and check
 * helpers, so every permission of a feature is asked for or tested together. A feature counts as
 * granted only when all entries in its array are granted.
 */
package com.belvirex.basic.permission;

import android.Manifest;

/**
 * Remark: 各功能需要的权限组
 */
public class PermissionConstant {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 配网：定位 + WiFi 状态
     */
    public static final String[] CONFIG_NETWORK_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};

    /**
     * Android 12 起蓝牙扫描、连接需要单独授权
     */
    public static final String[] ANDROID_12_BLE_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    public static final String[] ACCESS_NOTIFICATION_POLICY = {Manifest.permission.ACCESS_NOTIFICATION_POLICY};

    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] INSTALL_PERMISSIONS = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
}
