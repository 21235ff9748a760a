package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/**
 * The playable index (m3u8) of one cloud event video.
 */
public class EventVideoIndexInfo implements Serializable {
    private String play_url;
    /**
     * In seconds, as text (e.g. "12.5").
     */
    private String play_duration;

    public String getPlay_url() {
        return play_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }
}
