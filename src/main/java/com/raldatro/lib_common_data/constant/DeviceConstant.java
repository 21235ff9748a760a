package com.raldatro.lib_common_data.constant;

import com.belvirex.basic.util.BasicConstants;

/**
 * 设备热点（AP）模式下的本地接口地址和 rtsp 鉴权标记
 */
public class DeviceConstant {

    public static String DEVICE_SERVER_DOMAIN = BasicConstants.DEVICE_SERVER_DOMAIN_NEW;
    public static String DEVICE_SERVER_DOMAIN_OLD = BasicConstants.DEVICE_SERVER_DOMAIN_OLD;

    /**
     * 设备 getAPLanP2PSupport 返回的 rtspAuth（"Y"/"N"）
     */
    private static String sRtspAuth = "N";

    /**
     * Stores the device's rtspAuth flag (callers pass LocalApResult.getRtspAuth()); the domain is
     * left unchanged.
     */
    public static void setRtspAuth(String rtspAuth) {
        sRtspAuth = rtspAuth;
    }

    public static String getRtspAuth() {
        return sRtspAuth;
    }
}
