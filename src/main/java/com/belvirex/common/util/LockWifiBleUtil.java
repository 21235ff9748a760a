/*
 * Shares one concurrent map from lock device id to connection state across the app.
 */
package com.belvirex.common.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 门锁蓝牙连接状态（设备 id → 状态）
 */
public class LockWifiBleUtil {
    public static final ConcurrentHashMap<String, Integer> bleMap = new ConcurrentHashMap<>();
}
