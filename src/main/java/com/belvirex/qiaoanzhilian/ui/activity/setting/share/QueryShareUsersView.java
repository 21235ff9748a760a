/*
 * Callbacks for the share-user query: success with the device id and the share info as a string, a
 * failure with no details, and a result carrying message and code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * 查询设备已分享的用户
 */
public interface QueryShareUsersView {
    void getShareDeviceSuccess(String deviceId, String shareInfo);

    void getShareDeviceFailure();

    void getShareDeviceResult(String msg, String code);
}
