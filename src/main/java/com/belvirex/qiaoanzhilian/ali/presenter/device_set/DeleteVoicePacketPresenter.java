/*
 * Contract for deleting one custom alarm voice packet from a device.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 删除自定义报警语音。
 */
public interface DeleteVoicePacketPresenter {
    void deleteVoicePacket(String bid, String voice_packet_id);
}
