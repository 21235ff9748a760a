/*
 * Formats and shifts calendar dates as yyyy-MM-dd strings in the phone's default time zone, and
 * turns millisecond counts into mm:ss text. Each call builds its own SimpleDateFormat, so no
 * formatter state is shared between threads. getProDay and getNextDay both go through addDays,
 * which parses the date, shifts it with Calendar and formats it again.
 */
package com.belvirex.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期串为 yyyy-MM-dd
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * time 为毫秒数字串或 yyyy-MM-dd 开头的日期
     */
    public static boolean isToday(String time) {
        // Null or empty input is never today.
        if (time == null || time.isEmpty()) {
            return false;
        }
        String today = new SimpleDateFormat(DAY, Locale.US).format(new Date());
        try {
            // A digits-only string is read as epoch milliseconds and formatted to a day before
            // comparing; anything else falls to the catch and is compared by prefix, so today's
            // date followed by a time also matches.
            long millis = Long.parseLong(time);
            return today.equals(new SimpleDateFormat(DAY, Locale.US).format(new Date(millis)));
        } catch (NumberFormatException e) {
            return time.startsWith(today);
        }
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * 今天加 offset 天
     */
    public static String getDate(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year boundaries, so an offset of -1 on the first of
        // a month yields the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(DAY, Locale.US).format(calendar.getTime());
    }

    /**
     * 年、月、日之间用给定分隔符，末尾加 end
     */
    public static String getDateStr(Calendar calendar, String sep1, String sep2, String end) {
        // Calendar.MONTH is zero-based, hence the +1. With "-", "-" and "" this gives the same
        // form as DAY, with month and day zero-padded to two digits.
        return String.format(Locale.US, "%04d%s%02d%s%02d%s", calendar.get(Calendar.YEAR), sep1,
                calendar.get(Calendar.MONTH) + 1, sep2, calendar.get(Calendar.DAY_OF_MONTH), end);
    }

    /**
     * Any parse failure returns the input unchanged, so a malformed date passes through getProDay
     * and getNextDay as it is.
     */
    private static String addDays(String date, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    public static String getProDay(String date) {
        return addDays(date, -1);
    }

    public static String getNextDay(String date) {
        return addDays(date, 1);
    }

    /**
     * 毫秒换算为 mm:ss
     */
    public static String getSecondByMill(long millis) {
        // Integer division drops the leftover milliseconds, and minutes are not capped at 59:
        // 3,725,000 ms is 3725 s, which gives "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getSecondByMill(int millis) {
        return getSecondByMill((long) millis);
    }
}
