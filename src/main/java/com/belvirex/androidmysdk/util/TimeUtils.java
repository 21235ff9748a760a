package com.belvirex.androidmysdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day start times in the device's time zone, and the daylight-saving shift of device times.
 */
public class TimeUtils {

    /**
     * Milliseconds of 00:00 of date ("yyyy-MM-dd") in the zone gmtTimeZone ("GMT+08:00").
     * isDayLightTime moves it an hour earlier.
     */
    public static long getZeroTimestamp(String date, String gmtTimeZone, boolean isDayLightTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(gmtTimeZone));
            long zero = format.parse(date).getTime();
            return isDayLightTime ? zero - 3600_000L : zero;
        } catch (Exception e) {
            return 0;
        }
    }

    /** A device time in seconds, moved back an hour during daylight saving. */
    public static long tranDayLightTime(long seconds, boolean isDayLightTime) {
        return isDayLightTime ? seconds - 3600 : seconds;
    }

    /** 当天时间: yyyyMMddHHmmssSSS */
    public static String getDayMillSecond() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
