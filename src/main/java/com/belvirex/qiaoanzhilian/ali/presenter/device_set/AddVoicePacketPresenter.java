/*
 * Contract for registering a custom alarm voice packet and uploading its file.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 自定义报警语音：登记语音包并上传文件。
 */
public interface AddVoicePacketPresenter {
    void addVoicePacket(String bid, String name, String trigger, String alias);

    void uploadFile(String fpath, String upload_url);
}
