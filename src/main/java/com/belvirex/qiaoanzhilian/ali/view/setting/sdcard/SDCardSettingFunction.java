/*
 * Device operations that SDCardSettingInteractor forwards to the wrapper it created. Each
 * forwarding call on the interactor side is skipped when no wrapper exists.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * SD卡页交给设备连接（wrapper）去做的事。
 */
public interface SDCardSettingFunction {

    void querySDCard();

    void setRecordPlan();

    void doSDCardFormat();

    void getSDCardFormatProgress();

    /** 格式化进度超时后执行 */
    void setRunnable(Runnable runnable);
}
