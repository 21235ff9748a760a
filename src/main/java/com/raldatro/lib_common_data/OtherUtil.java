/*
 * Small standalone helpers: random strings from a fixed alphabet, creating and renaming files, and
 * listing time zones with their standard GMT offsets. getDateEn builds its list by calling
 * getGMTByTimeZoneName once for each zone ID.
 */
package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 随机串、文件、时区
 */
public class OtherUtil {

    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 字母数字随机串（用于默认昵称后缀）
     */
    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder();
        // A length of zero or less skips the loop and returns "".
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 建空文件，父目录不存在时一并创建
     */
    public static boolean createNewFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // A file that already exists counts as success and is left untouched; if the parent
            // could not be created, createNewFile fails and the method returns false.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean renameFile(String from, String to) {
        File dest = new File(to);
        // Deletes any existing destination first, so the rename replaces it.
        if (dest.exists()) {
            dest.delete();
        }
        return new File(from).renameTo(dest);
    }

    /**
     * 时区名对应的 GMT 偏移，如 GMT+08:00
     */
    public static String getGMTByTimeZoneName(String name) {
        // The raw offset ignores daylight saving. For example, Asia/Kolkata gives 19800000 ms,
        // which is 330 minutes and formats as GMT+05:30; America/St_Johns gives -210 minutes, so
        // the sign is '-' and the result is GMT-03:30.
        int offset = TimeZone.getTimeZone(name).getRawOffset() / 60000;
        char sign = offset >= 0 ? '+' : '-';
        offset = Math.abs(offset);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offset / 60, offset % 60);
    }

    /**
     * 全部时区及其 GMT 偏移
     */
    public static List<TimeZoneClass> getDateEn() {
        List<TimeZoneClass> list = new ArrayList<>();
        // Adds one entry for each ID the runtime knows, in the runtime's order; zones with the
        // same offset each get their own entry.
        for (String id : TimeZone.getAvailableIDs()) {
            list.add(new TimeZoneClass(id, getGMTByTimeZoneName(id)));
        }
        return list;
    }
}
