package com.belvirex.biz_am;

import java.security.SecureRandom;

/**
 * Random ids for the client (e.g. the CLS terminal id).
 */
public class UnQRandomString {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * A random string of the given length; the seed text is mixed into the random source so ids
     * made at the same moment on different installs still differ.
     */
    public static String getRandomString(int length, String seed) {
        SecureRandom random = new SecureRandom();
        if (seed != null) {
            random.setSeed(seed.getBytes());
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
