/*
 * Null-or-empty tests for char sequences, collections and maps. Each isNotEmpty is the exact
 * negation, so null counts as empty in both.
 */
package com.belvirex.basic.util;

import java.util.Collection;
import java.util.Map;

/**
 * Remark: 判空
 */
public class Check {

    public static boolean isEmpty(CharSequence s) {
        // A string of spaces has a length above zero, so it is not empty here.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }
}
