/*
 * Computes MD5 in 8 KB chunks for file contents, or of the UTF-8 bytes for plain strings. The
 * result is always 32 lowercase hex characters, and any error yields the empty string.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 文件和字符串的 MD5（32 位小写十六进制）
 */
public class MD5Util {

    /**
     * 文件内容的 MD5，读不到文件时返回空串
     */
    public static String md5HashCode32(String filePath) {
        // Try-with-resources closes the stream on every path, including errors.
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * path 是文件时取文件内容的 MD5，否则取字符串本身的 MD5
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        // Any string that names an existing file is hashed by that file's content, not by its
        // text.
        if (new File(str).isFile()) {
            return md5HashCode32(str);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking avoids sign extension, so byte −1 prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
