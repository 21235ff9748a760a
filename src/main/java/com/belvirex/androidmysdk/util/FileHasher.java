/*
 * Computes a file's SHA-256 digest as lowercase hex. It logs an error and returns null when the
 * path is not an existing regular file or reading fails. getFileSHA256 streams the file through
 * MessageDigest and passes the 32-byte result to bytesToHex, which gives a 64-character string.
 */
package com.belvirex.androidmysdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <pre>
 *     desc   : Sha256算法 文件哈希加密工具类
 * </pre>
 */
public class FileHasher {

    /**
     * byte数组格式化成字符串
     * @param bytes 字节数组
     * @return 格式化后的字符串
     *
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0-255, so -1 becomes ff rather than a
            // negative value. A single hex digit such as a for 0x0a gets a leading zero below.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 获取文件的SHA256并返回
     *
     * @param filePath 文件路径
     * @return sha256
     */
    public static String getFileSHA256(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            LogUtils.e("FileHashUtil", "文件不存在或不是文件");
            return null;
        }
        String hash = "";
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Reads 1024 bytes at a time so a large file is never held in memory whole. Only the
            // len bytes actually read are fed to the digest.
            byte[] buf = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buf)) != -1) {
                messageDigest.update(buf, 0, len);
            }
            hash = bytesToHex(messageDigest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtils.e("FileHashUtil", "计算文件哈希值时出错");
            return null;
        }
        return hash;
    }


}
