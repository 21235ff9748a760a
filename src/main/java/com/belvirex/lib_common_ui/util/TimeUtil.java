package com.belvirex.lib_common_ui.util;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the players and settings screens.
 */
public class TimeUtil {

    /**
     * Seconds of the day as HH:mm:ss.
     */
    public static String formatTimeHHmmss(long seconds) {
        long s = seconds % (24 * 3600);
        if (s < 0) {
            s += 24 * 3600;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    public static String formatTimeHHmmss(int seconds) {
        return formatTimeHHmmss((long) seconds);
    }

    /**
     * End of a period (HH:mm); when it is not after the start it is on the next day.
     */
    public static String getStopTimeStr(Context context, String start, String stop) {
        if (start == null || stop == null) {
            return stop == null ? "" : stop;
        }
        return stop.compareTo(start) <= 0 ? context.getString(R.string.next_day_time, stop) : stop;
    }

    /**
     * Seconds as a readable duration (days, hours, minutes or seconds).
     */
    public static String getStrByTimeSecond(Context context, int seconds) {
        if (seconds >= 24 * 3600 && seconds % (24 * 3600) == 0) {
            return context.getResources().getQuantityString(R.plurals.time_days, seconds / (24 * 3600), seconds / (24 * 3600));
        } else if (seconds >= 3600 && seconds % 3600 == 0) {
            return context.getString(R.string.time_hours, seconds / 3600);
        } else if (seconds >= 60 && seconds % 60 == 0) {
            return context.getString(R.string.time_minutes, seconds / 60);
        }
        return context.getString(R.string.time_seconds, seconds);
    }

    public static String longTimeToStringymdhm(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    public static String timestampToString(long timestamp, String pattern) {
        return timestampToString(String.valueOf(timestamp), pattern);
    }

    /**
     * Timestamp (seconds or milliseconds, as text) in the given pattern.
     */
    public static String timestampToString(String timestamp, String pattern) {
        try {
            long t = Long.parseLong(timestamp);
            if (t < 100000000000L) {
                t *= 1000;
            }
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
        } catch (Exception e) {
            return timestamp;
        }
    }
}
