/*
 * Actions the SD card screen performs when SDCardSettingInteractor asks for them. The interactor
 * casts its activity to this type, so any activity passed to it must implement this interface.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * SD卡页的界面动作，由 NewSDCardActivity 实现，交互器调用。
 */
public interface SDCardActivityCallback {

    void setRecordSwitch();

    void gotoRecordModelActivity();

    void returnBackClick();

    void sdCardFormatResult();

    void sdcardFormatProgress(int progress, boolean repeatGetProgress);

    void sdcardFormatProgressFail();

    void setRecordMode();

    void showSdCardErrorDialog();

    void videoMarkRedSet();

    void showSdCardFormatSuccess();

    void showSdCardProgressDialog(String msg);
}
