/*
 * Boxed Integer codes above the Integer cache range; compare them with equals or contains, not ==.
 */
package com.raldatro.lib_common_data.constant;

/**
 * 分享设备的权限编号（share_permissions）
 */
public class SharePermission {
    public static final Integer PERMISSION_201_PLAYBACK_VIDEO = 201;
    public static final Integer PERMISSION_202_VOICE_INTERCOM = 202;
    public static final Integer PERMISSION_203_CLOUD_CONTROL = 203;
}
