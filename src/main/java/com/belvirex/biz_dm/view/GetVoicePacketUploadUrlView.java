package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

/**
 * Upload address for a new voice packet.
 */
public interface GetVoicePacketUploadUrlView {

    void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse response);

    void getVoicePacketUpLoadUrlFail(String errorCode);
}
