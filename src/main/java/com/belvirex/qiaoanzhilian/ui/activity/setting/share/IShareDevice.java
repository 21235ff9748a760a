/*
 * Declares the share operations: sharing a device with a user (plain, after a count check, again,
 * or the V4 form), cancelling a V4 share, applying to see another owner's device and cancelling
 * that application, and listing a device's share users. All methods return void. The byQrCode flag
 * taken by shareDevice and shareDeviceCount has the same name as the flag in
 * ShareCountView.shareCountSuccess and IShareView.shareSuccess.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * 分享设备：分享、再次分享、取消分享、申请分享、查询已分享用户
 */
public interface IShareDevice {
    void cancelApply(String msgId);

    void applyShareDevice(String deviceId, String shareUser, String operation, String ownerAccount, String ownerUserId);

    void getDeviceShareUserList(String deviceId);

    void cancelShareDeviceV4(String device_id, String share_user);

    void shareDevice(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode);

    void shareDeviceCount(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode);

    void shareDeviceCountAgain(String device_id, String share_user, String operation, String share_permissions, String solution);

    void shareDeviceAgain(String device_id, String share_user, String operation, String share_permissions, String solution);

    void shareDeviceV4(String device_id, String share_user, String operation, String share_permissions, String solution);
}
