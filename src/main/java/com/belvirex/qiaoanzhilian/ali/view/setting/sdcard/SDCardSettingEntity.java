/*
 * Shared mutable state for the SD card screen, built from the device setting and then read and
 * written by the interactor and the device wrapper through plain public fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;

/**
 * SD卡页的状态：设置页传来的设置、设备的连接（TUTK或RTC）、卡是否已查到/存在、录像计划原始数据。
 */
public class SDCardSettingEntity {

    /**
     * May be null. SDCardSettingInteractor checks it for null before each use.
     */
    public DeviceSettingEntity mSetting;
    public MYCamera mCamera;
    public RtcCamera mRtcCamera;

    //打开页面即格式化
    public boolean isFormatSd;
    public boolean isSetSdCard;
    //已取到卡状态
    public boolean mSDCardIsGet;
    //有卡
    public boolean mSDCardExist;

    //设备回的录像计划（66323），改录像开关时原样改回发送
    public byte[] recordData;
    //录像类型，0为不录像，-1未知
    public int recordType = -1;

    /**
     * Only the setting is assigned here. The connections stay null and the card flags stay false
     * until other code sets them.
     */
    public SDCardSettingEntity(DeviceSettingEntity setting) {
        mSetting = setting;
    }
}
