/*
 * Static helpers that convert between date strings, epoch seconds and epoch milliseconds, and
 * shift "yyyy-MM-dd HH:mm:ss" strings between UTC and a named or default time zone. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls or threads. Where
 * a format is not given an explicit zone, it uses the device's default time zone. Most parsers
 * print the stack trace and return an empty string or 0 on bad input, but TimeStamp2Date lets a
 * NumberFormatException escape.
 */
package com.belvirex.biz.msg_list;

import android.text.TextUtils;

import com.belvirex.common.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 日期格式字符串转换成时间戳（秒）
     *
     * @param date_str 字符串日期
     * @param format 如：yyyy-MM-dd HH:mm:ss
     */
    public static String Date2TimeStamp(String date_str, String format) {
        try {
            // Uses the default locale and zone; the broad catch also covers a null string or an
            // invalid pattern, both returning an empty string. Integer division truncates, so
            // 10999 ms becomes "10".
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间戳转换成日期格式字符串(秒)
     *
     * @param timeStamp 精确到秒的字符串
     * @param formatStr 如：yyyy-MM-dd HH:mm:ss
     */
    public static String TimeStamp2Date(String timeStamp, String formatStr) {
        if (StringUtil.isNullOrEmpty(formatStr))
            formatStr = "yyyy-MM-dd HH:mm:ss";
        // Seconds to milliseconds, e.g. "5" becomes 5000; a null or non-numeric stamp throws
        // NumberFormatException here, since nothing catches it.
        Long timestamp = Long.parseLong(timeStamp) * 1000;
        return new SimpleDateFormat(formatStr, Locale.CHINA).format(new java.util.Date(timestamp));
    }


    public static String getFormatDay(Date date) {
        if (date == null) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return format.format(date.getTime());
    }

    public static String getFormatDayWithTime(Date date) {
        if (date == null) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.CHINA);
        return format.format(date.getTime());
    }

    /**
     * Parses through timeToLong, so an unreadable string becomes 0 ms and prints the epoch's hour
     * in the default zone. Minutes are always replaced by "00", so a time of 14:37:05 gives
     * "14:00".
     */
    public static String getHour(String time) {
        long value = timeToLong(time);
        DateFormat format = new SimpleDateFormat("HH:", Locale.ENGLISH);
        return format.format(value) + "00";
    }

    public static long getMidnightTimeStamp(long time) {
        Calendar cal = Calendar.getInstance();
        // A time of 0 or below keeps the current moment, so the result is the start of today.
        if (time > 0) {
            cal.setTimeInMillis(time);
        }
        // Clearing hour, minute, second and millisecond in the default zone gives the local start
        // of that day in milliseconds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getTime(String min, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        try {
            return dateFormat.parse(min).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, the same value as the epoch itself, so callers cannot tell
        // the two apart.
        return 0;
    }

    public static long getTodayMidnightTimeStamp() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Reads the string in the given zone, or the default zone when it is null or empty, and writes
     * the same instant in UTC. With "GMT+08:00", 08:00:00 becomes 00:00:00 on the same day. An
     * unknown zone ID makes TimeZone.getTimeZone fall back to GMT.
     */
    public static String localToUTC(String date, String timezone) {
        DateFormat dateFormatToUTC;
        try {
            DateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            if (TextUtils.isEmpty(timezone)) {
                dateFormatLocal.setTimeZone(TimeZone.getDefault());
            } else {
                dateFormatLocal.setTimeZone(TimeZone.getTimeZone(timezone));
            }

            Date value = dateFormatLocal.parse(date);
            dateFormatToUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatToUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormatToUTC.format(value.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String longTimeToStringHms(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        // Formats the instant in the default zone, so 0 gives "00:00:00" only where that zone's
        // offset is zero.
        return dateFormat.format(time);
    }

    public static String longTimeToStringMs(long time) {
        // Shows only the minute and second fields; 90000 ms gives "01:30" in a whole-hour-offset
        // zone, and anything of an hour or more wraps.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        return dateFormat.format(time);
    }

    public static String longTimeToStringmdhm(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
        return dateFormat.format(time);
    }

    /**
     * @param time 长时间
     * @return 转字符串格式
     */
    public static String longTimeToStringymdhm(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(time);
    }

    /**
     * 转换时间成长整型
     *
     * @param min 时间字符串，如：yyyy-MM-dd HH:mm:ss
     * @return 长时间
     */
    public static long timeToLong(String min) {
        // Uses the default zone, so the result depends on the device's zone setting; unparseable
        // input returns 0.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return dateFormat1.parse(min).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * @param date 字符串时间
     * @return utc 长整型
     */
    public static long timeToUTCLong(String date) {
        // Normalises an ISO-style "...T...Z" string to the space-separated pattern. Every "T" and
        // "Z" is replaced, not only the separators. Any text after the seconds, such as fractional
        // seconds, is ignored because DateFormat.parse(String) stops where the pattern ends.
        String realDate = date.replace("T", " ").replace("Z", "");
        DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        localFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return localFormat.parse(realDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * UTC 时间字符串转换为指定时区（为空时用默认时区）的时间字符串
     */
    public static String utcToLocal(String date, String timezone) {
        // Same normalisation as timeToUTCLong, then the UTC instant is printed in the target zone;
        // with "GMT+08:00", 00:00:00Z becomes 08:00:00. Unparseable input returns an empty string.
        String realDate = date.replace("T", " ").replace("Z", "");
        DateFormat timeFormat;
        try {
            DateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date value = dateTime.parse(realDate);
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            if (TextUtils.isEmpty(timezone)) {
                timeFormat.setTimeZone(TimeZone.getDefault());
            } else {
                timeFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            }
            return timeFormat.format(value.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
