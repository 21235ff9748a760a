/*
 * Serializable record of one cloud recording used in a backup. The source_* fields hold the
 * bucket, endpoint, date and event-id list as strings. The remaining fields hold an endpoint,
 * event id, date, image url, play duration and a backup flag. Every field is a plain getter and
 * setter pair with no checks, so nulls pass through unchanged.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * A cloud recording to back up (collect): where it is stored and where the copy goes.
 */
public class BackupCsData implements Serializable {
    private String source_bucket_name;
    private String source_endpoint;
    private String source_date;
    /**
     * A single String, not a List; any joining or splitting of the ids happens outside this class.
     */
    private String source_event_id_list;
    private String end_point;
    private String event_id;
    private String date;
    private String image_url;
    /**
     * The duration is kept as text; nothing here parses it into a number.
     */
    private String play_duration;
    /**
     * A primitive int, so it reads 0 until set and is never null.
     */
    private int backup_flag;

    public String getSource_bucket_name() {
        return source_bucket_name;
    }

    public void setSource_bucket_name(String source_bucket_name) {
        this.source_bucket_name = source_bucket_name;
    }

    public String getSource_endpoint() {
        return source_endpoint;
    }

    public void setSource_endpoint(String source_endpoint) {
        this.source_endpoint = source_endpoint;
    }

    public String getSource_date() {
        return source_date;
    }

    public void setSource_date(String source_date) {
        this.source_date = source_date;
    }

    public String getSource_event_id_list() {
        return source_event_id_list;
    }

    public void setSource_event_id_list(String source_event_id_list) {
        this.source_event_id_list = source_event_id_list;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public int getBackup_flag() {
        return backup_flag;
    }

    public void setBackup_flag(int backup_flag) {
        this.backup_flag = backup_flag;
    }
}
