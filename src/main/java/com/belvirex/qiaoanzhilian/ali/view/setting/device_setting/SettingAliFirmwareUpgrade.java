/*
 * Both methods take the settings screen's DeviceSettingEntity and report through a callback
 * instead of a return value.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

/**
 * 阿里设备的固件升级：查询固件信息，确认升级后跟踪进度。
 */
public interface SettingAliFirmwareUpgrade {
    void confirmUpgrade(DeviceSettingEntity entity, SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback callback);

    void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback getFirmwareCallback);
}
