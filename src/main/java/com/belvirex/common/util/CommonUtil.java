/*
 * Gathers helpers for request sequence numbers, language and time-zone strings, daylight-saving
 * boundaries, time conversion, MD5 hashing, traffic unit conversion, and Wi-Fi, GPS and URL
 * checks. AESUtil.getKey derives its keys from md5 here. Two click throttles keep static
 * timestamps shared by every caller in the process, which is why they are synchronized.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.common.constant.UIConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 通用工具：请求序号、语言时区、md5、流量换算、防重复点击
 */
public class CommonUtil {

    /**
     * Time of the last isFastClick call, updated on every call.
     */
    private static long sLastClickTime;
    /**
     * Time of the last click accepted by isFastClick2; rejected clicks leave it unchanged.
     */
    private static long sLastClickTime2;

    /**
     * 请求序号（请求头 seqno）
     */
    public static String getSeqno() {
        // A random UUID without its dashes is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 服务端语言：zh 或 en
     */
    public static String getLanguge() {
        return Locale.getDefault().getLanguage().startsWith("zh") ? "zh" : "en";
    }

    public static String getAliLanguge() {
        // Uses the same zh test as getLanguge but returns region-tagged codes.
        return Locale.getDefault().getLanguage().startsWith("zh") ? "zh-CN" : "en-US";
    }

    /**
     * 时区 + 语言，形如 GMT+08:00&zh
     */
    public static String getTimeZoneAndLaunge() {
        return getPhoneTimeZone() + "&" + getLanguge();
    }

    /**
     * 手机时区，形如 GMT+08:00
     */
    public static String getPhoneTimeZone() {
        // getRawOffset excludes daylight saving, so this is the standard offset even in summer.
        // For UTC-3:30 the raw offset is -12600000 ms, giving -210 minutes, sign '-', then 03 and
        // 30: GMT-03:30.
        int offset = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = offset >= 0 ? '+' : '-';
        offset = Math.abs(offset);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offset / 60, offset % 60);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 今年夏令时的开始、结束时间（yyyy-MM-dd HH:mm:ss），不使用夏令时的时区返回空列表
     */
    public static List<String> getDstStartTimeAndEndTime() {
        List<String> list = new ArrayList<>();
        TimeZone tz = TimeZone.getDefault();
        if (!tz.useDaylightTime()) {
            return list;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Starts at 00:00 on the first day of the current year in the default zone.
        Calendar calendar = Calendar.getInstance(tz);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        boolean inDst = tz.inDaylightTime(calendar.getTime());
        int year = calendar.get(Calendar.YEAR);
        // Steps one hour at a time through the year and records the first hourly sample after each
        // change of DST state, stopping after two. A zone already in DST at New Year, as in the
        // southern hemisphere, gets the DST end first and the start second.
        while (calendar.get(Calendar.YEAR) == year && list.size() < 2) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            boolean now = tz.inDaylightTime(calendar.getTime());
            if (now != inDst) {
                list.add(format.format(calendar.getTime()));
                inDst = now;
            }
        }
        return list;
    }

    /**
     * 某天（yyyy-MM-dd）在 gmtTimeZone 下的零点毫秒数，isDayLightTime 为 1 时按夏令时提前一小时
     */
    public static long getZeroTimestamp(String date, String gmtTimeZone, int isDayLightTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(gmtTimeZone));
            // The result is the instant of midnight in gmtTimeZone; for GMT+08:00 that is 16:00
            // UTC on the previous day. An unknown zone ID is treated as GMT by
            // TimeZone.getTimeZone.
            long time = format.parse(date).getTime();
            return isDayLightTime == 1 ? time - 3600 * 1000L : time;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 signals a parse failure to the caller.
            return 0;
        }
    }

    /**
     * 把 from 时区的时刻换算为 to 时区的同一墙上时间
     */
    public static Date transformTime(Date date, TimeZone from, TimeZone to, int isDayLightTime) {
        // From GMT+08:00 to GMT+00:00 without DST the offset is 0 - 28800000, minus 8 hours. If
        // from is in DST with one hour of savings, another hour is subtracted, and an
        // isDayLightTime of 1 adds one hour back.
        long offset = to.getRawOffset() - from.getRawOffset() - (from.inDaylightTime(date) ? from.getDSTSavings() : 0);
        if (isDayLightTime == 1) {
            offset += 3600 * 1000L;
        }
        return new Date(date.getTime() + offset);
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte's unsigned value as two lowercase hex digits, so a
                // successful digest gives 32 characters; any exception yields an empty string.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 去掉扫码结果中不可见的特殊字符
     */
    public static String specialUnicode(String s) {
        if (s == null) {
            return null;
        }
        // Removes Unicode format characters, such as zero-width marks and the byte order mark, and
        // control characters, which also deletes tabs and line breaks.
        return s.replaceAll("[\\p{Cf}\\p{Cc}\\uFEFF]", "");
    }

    /**
     * 字节换算为 G，保留两位小数
     */
    public static String flowUnitConversionBToG(long bytes) {
        // Divides by 1073741824, rounds half up to two places, then drops trailing zeros:
        // 1610612736 bytes gives 1.50, shown as "1.5", and 1073741824 gives "1".
        return new BigDecimal(bytes).divide(new BigDecimal(1024L * 1024 * 1024), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * M 换算为 G，保留两位小数
     */
    public static String flowUnitConversionMToG(int mb) {
        // 1536 MB gives "1.5"; 100 MB gives 0.0977, rounded to 0.10 and shown as "0.1".
        return new BigDecimal(mb).divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 两次点击间隔小于 500ms 时返回 true
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is stored even for fast clicks, so taps kept under 500 ms apart keep returning
        // true. The first call compares against 0 and returns false.
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    /**
     * 距上次点击超过 1 秒时返回 true（可以响应）
     */
    public static synchronized boolean isFastClick2() {
        long now = System.currentTimeMillis();
        // Opposite sense to isFastClick: true means the click may be handled, and the one-second
        // window counts from the last accepted click.
        boolean ok = now - sLastClickTime2 >= 1000;
        if (ok) {
            sLastClickTime2 = now;
        }
        return ok;
    }

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so location from the network alone reports false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isWifi5G(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        int frequency = info == null ? 0 : info.getFrequency();
        // The frequency is in MHz: 5180 returns true and 2437 returns false. Missing connection
        // info gives 0, so the result is false.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * 设备热点名（配网时手机连的设备 AP）
     */
    public static boolean isBelvirexAp(String ssid) {
        if (ssid == null) {
            return false;
        }
        // WifiInfo reports SSIDs wrapped in double quotes, so the quotes are removed before the
        // prefix test.
        String s = ssid.replace("\"", "");
        return s.startsWith(UIConstant.START_WITH_JA) || s.startsWith(UIConstant.START_WITH_JAA);
    }

    public static int binaryToInt(String binary) {
        try {
            // Reads the string as base 2, so "101" gives 5. Null, non-binary text or a value
            // beyond int range all give 0.
            return Integer.parseInt(binary, 2);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getUrlParam(String url, String name) {
        try {
            // Null when the parameter is absent or parsing throws.
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
