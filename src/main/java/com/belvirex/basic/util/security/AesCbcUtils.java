/*
 * AES in CBC mode with PKCS5 padding over UTF-8 text. The ciphertext is Base64 without line
 * breaks. The 16-byte MD5 digest of the key string serves as both the AES-128 key and the IV.
 */
package com.belvirex.basic.util.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Remark: AES/CBC/PKCS5Padding，密文 Base64
 */
public class AesCbcUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = md5(key);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // MD5 yields exactly 16 bytes, the size AES-128 needs for the key and CBC needs for the
        // IV.
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }

    public static String encrypt(String key, String content) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String content) throws Exception {
        // Null or empty content returns an empty string without decrypting.
        if (content == null || content.isEmpty()) {
            return "";
        }
        // Base64 or padding errors are thrown to the caller rather than caught.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
