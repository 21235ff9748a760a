package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/**
 * The playable index of one lens of a multi-lens (gun-ball) event video.
 */
public class EventGunVideoIndexInfo implements Serializable {
    private String play_url;
    private String play_duration;

    public String getPlay_url() {
        return play_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }
}
