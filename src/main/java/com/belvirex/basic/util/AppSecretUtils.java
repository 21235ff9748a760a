/*
 * Encrypts and decrypts strings with AesCbcUtils under one fixed key. Any exception is printed and
 * turned into an empty string result, so callers cannot tell a failure from an empty output.
 */
package com.belvirex.basic.util;

import com.belvirex.basic.util.security.AesCbcUtils;

public class AppSecretUtils {
    private static final String KEY = "REPLACE_WITH_KEY";

    public static String decrypt(String str) {
        String result = "";
        try {
            result = AesCbcUtils.decrypt(KEY, str);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    public static String encryptString(String str) {
        String enStr = "";
        try {
            enStr = AesCbcUtils.encrypt(KEY, str);
        } catch (Exception e) {
            e.printStackTrace();
            return enStr;
        }
        return enStr;
    }
}
