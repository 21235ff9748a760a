/*
 * Contract for fetching the alarm voice packets a device can use.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 设备可用的报警语音列表。
 */
public interface GetVoicePacketListPresenter {
    void getVoicePacket(String bid, String device_model, int version);
}
