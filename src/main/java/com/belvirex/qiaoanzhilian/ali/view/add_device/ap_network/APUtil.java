package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import com.belvirex.qiaoanzhilian.ComponentManager;

/**
 * 设备热点配网的工具。
 */
public class APUtil {

    /**
     * 目标版本30（Android 11）起，连接设备热点用系统的网络请求，离开页面后要主动断开。
     */
    public static boolean targetSdkVersion30() {
        // Returns true for a target version of 30 or any later one.
        return ComponentManager.targetSdkVersion >= 30;
    }
}
