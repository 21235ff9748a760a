// A small replacement for the TUTK SDK's StringUtils.
package com.tutk.utils;

public class StringUtils {
    public static String bytesToHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
