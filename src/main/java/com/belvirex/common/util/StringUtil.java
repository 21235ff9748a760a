/*
 * String checks: an optional minus sign followed by digits, blank text, and the literal "none"
 * placeholder.
 */
package com.belvirex.common.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isNumeric(String s) {
        // No range check, so a twenty-digit string passes even though it overflows a long.
        return s != null && !s.isEmpty() && s.matches("-?\\d+");
    }

    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().isEmpty();
    }

    /**
     * 有值且不是 "none"
     */
    public static boolean isNotNone(String s) {
        // "none" is matched ignoring case.
        return s != null && !s.isEmpty() && !"none".equalsIgnoreCase(s);
    }
}
