/*
 * Holds the five fields that identify one stored event for deletion. Every value is set once in
 * the constructor and only read afterwards, since there are no setters. The snake_case names match
 * the event_list keys as written.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * 删除告警消息时标识一条事件的字段（event_list 的一项）
 */
public class EventDelInfo {
    private String eid;
    private String event_id;
    private String event_date;
    private String end_point;
    private String bucket_name;

    /**
     * Each argument is stored as given, null included.
     */
    public EventDelInfo(String eid, String event_id, String event_date, String end_point, String bucket_name) {
        this.eid = eid;
        this.event_id = event_id;
        this.event_date = event_date;
        this.end_point = end_point;
        this.bucket_name = bucket_name;
    }

    public String getEid() {
        return eid;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getBucket_name() {
        return bucket_name;
    }
}
