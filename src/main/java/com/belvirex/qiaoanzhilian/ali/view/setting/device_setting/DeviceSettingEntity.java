/*
 * A mutable holder made only of public fields. The constructor sets just the device; every other
 * field starts at Java defaults (false, 0, null) except szTimeZoneString, which is a zeroed
 * 256-byte array. Because it is Serializable it can travel in an Intent, and every field type it
 * holds, such as NewDeviceInfo and the upgrade task bean, must serialize too.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.Serializable;

/**
 * 设置页的状态：设备、固件版本、各开关、SD卡和时区等，设置页和子页面之间整体传递。
 */
public class DeviceSettingEntity implements Serializable {

    /**
     * This is the device reference passed to the constructor, not a copy.
     */
    public NewDeviceInfo mDevice;
    //设备在首页列表里的位置
    public int mDeviceIndex;
    //局域网直连（本地模式）
    public boolean mLocalMode;

    public String deviceModel;
    public String deviceFirmwareVersion;
    //有新固件
    public boolean newUpdate;
    public FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean;

    public boolean isFlip;
    public boolean isLcdRotation;
    public boolean isSupportHdrMode;
    public int buzzer_status;
    public boolean mUseCloudStorage;

    public String wifiSSID;
    public String timeZone;
    public byte[] timeZoneData;
    public byte[] szTimeZoneString = new byte[256];

    public int currentPirValue;
    public int currentPirSensityValue;

    //SD卡：状态、异常原因、总容量和剩余容量（总容量-1卡异常，-2格式化中，0无卡）
    public int sdcard_status;
    public int sdcard_excepreason;
    /**
     * Check sdcard_status and the sentinel values before showing these as sizes.
     */
    public float storageTotalCapacity;
    public float storageRemainCapacity;
    public boolean mSDCardIsGet;
    public boolean mIsNewSDCard;

    //NAS
    public boolean mIsGetNas;
    public boolean mIsNasAdded;

    public DeviceSettingEntity(NewDeviceInfo device) {
        mDevice = device;
    }
}
