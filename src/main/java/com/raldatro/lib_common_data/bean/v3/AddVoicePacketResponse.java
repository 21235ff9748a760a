/*
 * Adds no fields of its own to the common header; it only nests the voice packet record, which
 * VoicePacketListResponse also reuses as its list element.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class AddVoicePacketResponse extends NewBaseHeader implements Serializable {
    public static class WarnVoicePacketInfo implements Serializable {
        private String voice_packet_id;
        private String alias;
        private String device_id;
        private String download_url;

        public String getVoice_packet_id() {
            return voice_packet_id;
        }

        public String getAlias() {
            return alias;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDownload_url() {
            return download_url;
        }

        // the sound chosen in the list
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only field with a setter: the other four hold received data, while this
         * one is view state the list changes as the user picks a sound.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
