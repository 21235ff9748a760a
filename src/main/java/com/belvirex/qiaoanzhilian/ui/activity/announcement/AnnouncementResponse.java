/*
 * Serializable holder for announcement settings. It has getters but no setters or constructor
 * arguments, so its fields remain null unless set reflectively, for example during
 * deserialization.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import java.io.Serializable;

/**
 * 公告配置文件：开关状态（"open"时显示）、显示的起止时间（yyyy-MM-dd HH:mm:ss）和公告页地址。
 */
public class AnnouncementResponse implements Serializable {
    private String state;
    private String start_time;
    private String end_time;
    private String show_url;

    public String getState() {
        return state;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getShow_url() {
        return show_url;
    }
}
