// Stand-in for the Aliyun IoT SDK: hex text of bytes.
package com.aliyun.alink.business.devicecenter.utils;

public class HexUtils {

    /** Two lower-case hex digits per byte; null for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
