package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Collections;
import java.util.Map;

/**
 * Capabilities of newer firmware, read from the device's feature map like DeviceConfig.
 */
public class NewDeviceConfig {

    private static boolean support(NewDeviceInfo deviceInfo, String key) {
        Map<String, String> features = deviceInfo == null || deviceInfo.getDeviceInfo() == null
                ? Collections.emptyMap() : deviceInfo.getDeviceInfo().getDeviceFeatures();
        String value = features.get(key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * PTZ rotation (direction control).
     */
    public static boolean supportPtzRotation(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "yuntai_control");
    }

    /**
     * PTZ calibration (reset).
     */
    public static boolean supportPtzCalibrate(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "ptz_reset");
    }

    /**
     * The new face recognition (and new cloud) pages.
     */
    public static boolean showNewFace(NewDeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupportNewCloud();
    }

    public static boolean is4GDevice(NewDeviceInfo deviceInfo) {
        return DeviceConfig.is4GDevice(deviceInfo);
    }
}
