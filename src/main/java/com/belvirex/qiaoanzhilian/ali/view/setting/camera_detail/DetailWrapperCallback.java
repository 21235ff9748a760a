/*
 * Declares five callbacks with no return value; only the firmware version and the network SSID and
 * IP carry data.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/**
 * 平台包装类（TUTK、RTC）把设备回复交给页面逻辑：固件信息、升级状态和进度框、网络信息。
 */
public interface DetailWrapperCallback {
    void updateFirmwareInfo(String firmwareVersion);

    void updateFirmwareStatus();

    void openProgressDialog();

    void updateNetworkInfo(String ssid, String ipAddress);

    void upgradeProgress();
}
