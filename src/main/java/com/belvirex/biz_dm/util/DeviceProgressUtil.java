package com.belvirex.biz_dm.util;

/**
 * State of the bind-progress polling.
 */
public class DeviceProgressUtil {

    /**
     * How many access-progress queries this binding has sent.
     */
    public static int mOnlineCheckTime = 0;
}
