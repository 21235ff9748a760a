package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * One alarm sound of the voice-warning list: its title, whether it is chosen, the voice
 * packet id the device plays, the device that uploaded it ("0" for the built-in sounds) and
 * the address of a custom sound.
 */
public class VoiceWarmSettingData implements Serializable {
    private String title;
    private boolean isSelect;
    private int voicePacketId;
    private String deviceId;
    private String downloadUrl;

    public VoiceWarmSettingData(String title, boolean isSelect, int voicePacketId, String deviceId, String downloadUrl) {
        this.title = title;
        this.isSelect = isSelect;
        this.voicePacketId = voicePacketId;
        this.deviceId = deviceId;
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getVoicePacketId() {
        return voicePacketId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
