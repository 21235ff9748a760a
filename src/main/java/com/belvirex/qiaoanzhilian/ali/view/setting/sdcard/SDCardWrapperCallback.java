/*
 * Callbacks that the device wrapper makes into SDCardSettingInteractor, which implements them by
 * updating the screen's views or forwarding to the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * wrapper 收到设备应答后告诉 SD卡页。
 */
public interface SDCardWrapperCallback {

    /**
     * In the interactor, redraws the record switch from the entity's recordType.
     */
    void setRecordSwitchBackground();

    /** 卡容量（MB），设备没报状态 */
    void getSdCardCallBack(int total, int free);

    /** 卡容量（MB）、状态和异常原因 */
    void getSdCardCallBack(int total, int free, int status, int reason);

    /** 本地格式化应答，0 为成功 */
    void sdcardFormatCallback(int status);

    void setRecordQuality();

    /**
     * In the interactor, shows a confirmation dialog. The format command is sent only if the user
     * confirms.
     */
    void startFormatSDCard(String title, String content, boolean isCancel);

    void sdCardFormatResult();

    void dismissFormatSdWaitDialog();

    void showSdCardProgressDialog(String msg);

    void showSdCardFormatSuccess();

    void sdcardFormatProgress(int progress, boolean repeatGetProgress);
}
