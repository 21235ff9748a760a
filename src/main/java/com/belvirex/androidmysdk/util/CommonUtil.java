/*
 * Static helpers that share no state: an MD5 hex digest, text from zero-terminated byte fields, a
 * fixed list of city time zones, sequence numbers from the clock plus random digits, the phone's
 * language and Android major version, HEVC 4K decoder support, and date formatting.
 */
package com.belvirex.androidmysdk.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers of the SDK: md5, C strings from device structs, the device time-zone names,
 * sequence numbers and the phone's language and decoder.
 */
public class CommonUtil {

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes; a null text throws NullPointerException here, which the
            // catch turns into "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x keeps the leading zero of each byte, so the 16 digest bytes always give 32
            // lowercase hex characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Text of a zero-terminated byte field. */
    public static String getString(byte[] data) {
        if (data == null) return "";
        int len = 0;
        while (len < data.length && data[len] != 0) len++;
        return new String(data, 0, len, StandardCharsets.UTF_8);
    }

    /** Time-zone names the device reports, with their GMT offsets. */
    public static List<TimeZoneClass> getDateEn() {
        // A new list on every call, in a fixed order, so callers may change it freely.
        List<TimeZoneClass> list = new ArrayList<>();
        list.add(new TimeZoneClass("Beijing", "GMT+08:00"));
        list.add(new TimeZoneClass("Shanghai", "GMT+08:00"));
        list.add(new TimeZoneClass("Hong Kong", "GMT+08:00"));
        list.add(new TimeZoneClass("Tokyo", "GMT+09:00"));
        list.add(new TimeZoneClass("Bangkok", "GMT+07:00"));
        list.add(new TimeZoneClass("New Delhi", "GMT+05:30"));
        list.add(new TimeZoneClass("Moscow", "GMT+03:00"));
        list.add(new TimeZoneClass("Berlin", "GMT+01:00"));
        list.add(new TimeZoneClass("Paris", "GMT+01:00"));
        list.add(new TimeZoneClass("London", "GMT+00:00"));
        list.add(new TimeZoneClass("New York", "GMT-05:00"));
        list.add(new TimeZoneClass("Chicago", "GMT-06:00"));
        list.add(new TimeZoneClass("Los Angeles", "GMT-08:00"));
        return list;
    }

    /** 日志序号: 毫秒时间 + 3 位随机数 */
    public static String getSeqno() {
        // Long plus String concatenates as text, e.g. a clock of 1234 and digits "042" give
        // "1234042"; values made in the same millisecond differ only in the random digits.
        return System.currentTimeMillis() + getNumberRandom(3);
    }

    public static String getNumberRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each position is a digit 0 to 9, so leading zeros are kept; a length of 0 gives "".
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** 手机语言: zh 或 en */
    public static String getLanguge() {
        // getLanguage returns only the language part, so zh_CN and zh_TW both give "zh"; every
        // other language gives "en".
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
    }

    /** Whether the phone's Android version is at least the given major version. */
    public static boolean versionCompare(String version) {
        try {
            // Compares only the part before the first dot: release "13" or "8.1.0" against version
            // "8" both give true; a non-numeric release or version makes parseInt throw and the
            // result false.
            return Build.VERSION.RELEASE != null && Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]) >= Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether a hardware H.265 decoder takes 3840x2160. */
    public static boolean support4KHardDecode() {
        try {
            // ALL_CODECS lists every codec on the phone; encoders are skipped, so only decoders
            // are checked.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if ("video/hevc".equalsIgnoreCase(type)
                            && info.getCapabilitiesForType(type).getVideoCapabilities().isSizeSupported(3840, 2160)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while querying codecs counts as no support.
            return false;
        }
        return false;
    }

    public static String formatDate(long millis) {
        // A new SimpleDateFormat per call, so no formatter is shared between threads; the text
        // uses the phone's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
