/*
 * Declares the device-setting operations a settings screen calls. Some are plain commands with no
 * arguments, such as querySdCard, doUpgrade and syncPhoneTime. Others take a value plus a callback
 * type nested in DeviceSettingAdapter that receives the outcome.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

public interface SettingAdapterInterface {
    void querySdCard();

    void lightSwitch(int lightSwitch, DeviceSettingAdapter.LightSwitchCallback lightSwitchCallback);

    void personTrack(int personTrack, DeviceSettingAdapter.PersonTrackCallback personTrackCallback);

    void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData);//发送升级指令

    void supportHdrMode(boolean supportHdrMode, boolean close, DeviceSettingAdapter.HdrModeCallback hdrModeCallback);

    void supportLcdRotation(boolean supportLcdRotation, boolean reverse, DeviceSettingAdapter.LcdRotationCallback lcdRotationCallback);

    void automaticTrack(int state, DeviceSettingAdapter.AutomaticTrackCallback automaticTrackCallback);

    void lockChildLock(int state, DeviceSettingAdapter.LockChildModeCallback lockChildModeCallback);

    void imgFlip(boolean isImgVReverse, boolean isImgHReverse, DeviceSettingAdapter.ImgFlipCallback imgFlipCallback);

    void buzzerAlarmClick(int buzzerAlarm, DeviceSettingAdapter.BuzzerAlarmCallback buzzerAlarmCallback);

    void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback getFirmwareCallback);

    void doUpgrade();

    void syncPhoneTime();

    void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback switchCloudCallback, boolean isOpen);

    void getNasAddedList();

    void setDeviceId(String DeviceId);

    void initGetNetWorkWiFi();

    void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    void release();

    /**
     * Unlike the other callbacks, this one is typed from TUTKSettingWrapper, and it also receives
     * the activity and a network-state flag.
     */
    void initDeviceStatus(Activity activity, boolean netWorkState, TUTKSettingWrapper.InitCallback initCallback);
}
