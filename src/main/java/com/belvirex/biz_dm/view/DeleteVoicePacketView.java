/*
 * Success gets bid and the packet id back; failure gets only an error code.
 */
package com.belvirex.biz_dm.view;

/**
 * Deleting a voice packet.
 */
public interface DeleteVoicePacketView {

    void deleteVoicePacketSuccess(String bid, String voicePacketId);

    void deleteVoicePacketFail(String errorCode);
}
