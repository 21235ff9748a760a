/*
 * Immutable pair of a time-zone ID and its offset text; OtherUtil.getDateEn builds one per zone,
 * such as Asia/Kolkata with GMT+05:30.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * 时区：名称（如 Asia/Shanghai）和 GMT 偏移（如 GMT+08:00）
 */
public class TimeZoneClass implements Serializable {
    private String name;
    private String time;

    public TimeZoneClass(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
