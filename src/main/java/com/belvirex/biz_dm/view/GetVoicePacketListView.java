/*
 * Success carries the whole list response; failure carries only the server's error code.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

/**
 * Voice packet list.
 */
public interface GetVoicePacketListView {

    void getVoicePacketListSuccess(VoicePacketListResponse response);

    void getVoicePacketListFail(String errorCode);
}
