package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * Cloud-storage display states of a device.
 */
public class CSOperation {

    public static final String UN_OPEN = "UN_OPEN";
    public static final String NOT_SUPPORT = "NOT_SUPPORT";

    /**
     * Whether cloud storage was ever opened on the device: any state but "not opened" and "not
     * supported" (an expired one was opened).
     */
    public static boolean vasOpened(String csDisplay) {
        return csDisplay != null && !UN_OPEN.equalsIgnoreCase(csDisplay) && !NOT_SUPPORT.equalsIgnoreCase(csDisplay);
    }
}
