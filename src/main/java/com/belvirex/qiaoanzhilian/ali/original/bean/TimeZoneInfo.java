/*
 * Holds the four values passed to its constructor and has no getters. TimeZone is typed Object, so
 * it accepts a value of any type.
 */
package com.belvirex.qiaoanzhilian.ali.original.bean;

/**
 * 下发给阿里设备的时区属性：时区偏移、夏令时开始和结束时间、时区id。
 */
public class TimeZoneInfo {

    private Object TimeZone;
    private String DstStartTime;
    private String DstEndTime;
    private String TimeZoneId;

    public TimeZoneInfo(Object timeZone, String dstStartTime, String dstEndTime, String timeZoneId) {
        this.TimeZone = timeZone;
        this.DstStartTime = dstStartTime;
        this.DstEndTime = dstEndTime;
        this.TimeZoneId = timeZoneId;
    }
}
