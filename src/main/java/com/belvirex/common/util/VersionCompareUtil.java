/*
 * Compares dotted version numbers and limits how often update prompts appear. compareTo first
 * reduces both strings to digits and dots through versionFormat, then compares them segment by
 * segment. isNeedPopUpWindow stores the last reminder time for each target version through
 * SharedPrefsManager.
 */
package com.belvirex.common.util;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * 版本号比较
 */
public class VersionCompareUtil {

    private static final String KEY_REMIND_TIME = "app_update_remind_time_";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * v2 比 v1 新时返回 true（按点分段逐段比较数字），如 compare(当前版本, 服务器版本) 为有新版本
     */
    public static boolean compare(String v1, String v2) {
        return compareTo(v1, v2) < 0;
    }

    /**
     * 升级提醒间隔是否已到：强提醒 "1" 或间隔 "0" 每次提醒；间隔 "1" 每天、"2" 每周、"3" 每月一次（按版本记上次提醒时间）
     */
    public static boolean isNeedPopUpWindow(String versionUpgradeTo, String remindStrength, String intervalType) {
        // "2" gives 7 days; null or any value other than 1 to 3 gives 0, which means a reminder
        // every time.
        long days = "1".equals(intervalType) ? 1 : "2".equals(intervalType) ? 7 : "3".equals(intervalType) ? 30 : 0;
        if ("1".equals(remindStrength) || days == 0) {
            return true;
        }
        String key = KEY_REMIND_TIME + versionUpgradeTo;
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so the first check passes. A weekly reminder shown one day ago
        // has 1 day elapsed, below 7, so it returns false.
        if (now - SharedPrefsManager.getLong(key, 0) < days * DAY_MS) {
            return false;
        }
        // The time is saved only when the method returns true, so a true result counts as shown
        // and starts the next interval.
        SharedPrefsManager.putLong(key, now);
        return true;
    }

    public static int compareTo(String v1, String v2) {
        String[] a = versionFormat(v1).split("\\.");
        String[] b = versionFormat(v2).split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Empty segments (from "1..2") and values too large for an int become 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 只保留数字和点，例如 V1.2.3_beta 得到 1.2.3
     */
    public static String versionFormat(String version) {
        if (version == null) {
            return "";
        }
        // "v2.10" becomes "2.10", which compares as newer than "2.9" because segments are compared
        // as numbers; leading and trailing dots are then trimmed.
        String s = version.replaceAll("[^0-9.]", "");
        return s.replaceAll("^\\.+|\\.+$", "");
    }
}
