package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * The cloud event a play address belongs to: its id, day and time and its thumbnail.
 */
public class CloudVideoInfoData implements Serializable {
    private String eventId;
    private String date;
    private String time;
    private String imageUrl;

    public CloudVideoInfoData(String eventId, String date, String time, String imageUrl) {
        this.eventId = eventId;
        this.date = date;
        this.time = time;
        this.imageUrl = imageUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
