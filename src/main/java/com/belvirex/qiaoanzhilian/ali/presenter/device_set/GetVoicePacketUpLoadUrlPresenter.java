/*
 * Contract for fetching the upload address for a voice packet file.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 取语音文件的上传地址。
 */
public interface GetVoicePacketUpLoadUrlPresenter {
    void getVoicePacketUpLoadUrl(String token, String trigger);
}
