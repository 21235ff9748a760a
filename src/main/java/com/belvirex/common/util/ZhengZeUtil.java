/*
 * Regex checks for 11-digit mobile numbers starting with 1 and a digit from 3 to 9, and for
 * email-like strings, plus masking a bound account for display.
 */
package com.belvirex.common.util;

/**
 * 正则校验
 */
public class ZhengZeUtil {

    public static boolean isMobile(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 绑定者账号打码显示：手机号中间四位、邮箱 @ 前的中间部分
     */
    public static String deviceBeenBound(String account) {
        if (account == null) {
            return "";
        }
        if (isMobile(account)) {
            // 13812345678 becomes 138****5678.
            return account.substring(0, 3) + "****" + account.substring(7);
        }
        int at = account.indexOf('@');
        if (at > 2) {
            return account.charAt(0) + "***" + account.substring(at - 1);
        }
        return account;
    }
}
