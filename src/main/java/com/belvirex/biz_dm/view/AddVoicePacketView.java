package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

/**
 * Adding a voice packet: file upload, then registering it.
 */
public interface AddVoicePacketView {

    void upLoadFileSuccess();

    void upLoadFileFail();

    void addVoicePacketSuccess(AddVoicePacketResponse response);

    void addVoicePacketFail(String errorCode);
}
