/*
 * Names the cloud-storage display states as string constants and offers static checks that compare
 * a given state against them ignoring case, so "open" and "OPEN" match alike.
 */
package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 云存储展示状态（设备的 csDisplay）：OPEN、EXPIRE_SOON、EXPIRED、UN_OPEN、NOT_SUPPORT
 */
public class CSDisplay {
    public static final String OPEN = "OPEN";
    public static final String EXPIRE_SOON = "EXPIRE_SOON";
    public static final String EXPIRED = "EXPIRED";
    public static final String UN_OPEN = "UN_OPEN";
    public static final String NOT_SUPPORT = "NOT_SUPPORT";

    /**
     * 已开通（含即将到期）
     */
    public static boolean vasOpened(String csDisplay) {
        // A null csDisplay gives false, because equalsIgnoreCase on the constant returns false for
        // a null argument.
        return OPEN.equalsIgnoreCase(csDisplay) || EXPIRE_SOON.equalsIgnoreCase(csDisplay);
    }

    public static boolean vasNotOpened(String csDisplay) {
        return UN_OPEN.equalsIgnoreCase(csDisplay);
    }

    public static boolean vasNotOpenedOrExpired(String csDisplay) {
        // EXPIRE_SOON is not counted here, so a service about to expire is neither
        // opened-or-expired nor caught by this check.
        return UN_OPEN.equalsIgnoreCase(csDisplay) || EXPIRED.equalsIgnoreCase(csDisplay);
    }

    public static boolean vasUnSupport(NewDeviceInfo deviceInfo) {
        // A null device counts as unsupported, while a device whose state is null does not.
        return deviceInfo == null || NOT_SUPPORT.equalsIgnoreCase(deviceInfo.getCSDisplay());
    }
}
