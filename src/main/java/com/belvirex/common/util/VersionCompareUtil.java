package com.belvirex.common.util;

/**
 * 版本号比较
 */
public class VersionCompareUtil {

    /**
     * v1 不低于 v2 时返回 true（按点分段逐段比较数字）
     */
    public static boolean compare(String v1, String v2) {
        return compareTo(v1, v2) >= 0;
    }

    public static int compareTo(String v1, String v2) {
        String[] a = versionFormat(v1).split("\\.");
        String[] b = versionFormat(v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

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
        String s = version.replaceAll("[^0-9.]", "");
        return s.replaceAll("^\\.+|\\.+$", "");
    }
}
