/*
 * Lets the device settings screen be told to refresh single controls (LCD rotation, light,
 * tracking, HDR, image flip, cloud storage, relay and child mode).
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

public interface SettingWrapperCallback {
    void updateLcdRotation(int lcd_flip);
    void updateLightSwitch(int lightSwitchStatus);
    void updatePersonTrackSwitchUI(int personTrackValue);
    void updateAutoTrack(int autoTrack);
    void updateHdrMode(int hdrOpen);

    void updateImageFlipUI(boolean open);
    void updateCloudStorage(boolean open);
    void updateRelaySwitchUI();

    //童模式
    void updateChildMode(int childMode);


}
