/*
 * Lists voice packets under the common header, reusing the record nested in
 * AddVoicePacketResponse, so its select flag works here too.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class VoicePacketListResponse extends NewBaseHeader implements Serializable {
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list;

    public List<AddVoicePacketResponse.WarnVoicePacketInfo> getVoice_packet_list() {
        return voice_packet_list;
    }

}
