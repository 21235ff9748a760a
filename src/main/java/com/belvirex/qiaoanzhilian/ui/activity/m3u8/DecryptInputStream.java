/*
 * Decrypts AES/CBC files in place and offers an MD5 hex helper. decryptData streams the file
 * through a Cipher into a ".tmp" sibling and then swaps that in for the original.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 云存储加密视频的解密（AES/CBC）
 */
public class DecryptInputStream {

    /**
     * 小写十六进制的MD5
     */
    public String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Each digest byte becomes two lowercase hex digits, so the result is always 32
            // characters long.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 用key和iv解密文件，解密结果替换原文件
     */
    public void decryptData(String filePath, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The UTF-8 bytes of key must number 16, 24 or 32 and those of iv 16, or init throws
        // before any file is opened.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        File file = new File(filePath);
        File tmp = new File(filePath + ".tmp");
        try (InputStream in = new CipherInputStream(new FileInputStream(file), cipher);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        // Both streams are already closed by the try block here; if the delete or the rename
        // fails, an IOException is thrown.
        if (!file.delete() || !tmp.renameTo(file)) {
            throw new java.io.IOException("cannot replace " + filePath);
        }
    }
}
