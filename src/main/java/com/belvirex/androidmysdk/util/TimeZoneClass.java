package com.belvirex.androidmysdk.util;

/**
 * A time zone as the device names it (name) with its GMT offset (time, e.g. "GMT+08:00").
 */
public class TimeZoneClass {
    private final String name;
    private final String time;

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
