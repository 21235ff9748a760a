/*
 * Encrypts text with AES in CFB mode without padding, using the MD5 digest of the key as both key
 * and IV, and returns Base64 without line breaks. CFB needs no padding, so the ciphertext length
 * equals the UTF-8 byte length of the content. Any failure is printed and returns an empty string.
 */
package com.belvirex.basic.util.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Remark: AES/CFB/NoPadding（登录密码），密文 Base64
 */
public class AesCfbUtils {

    public static String encrypt(String key, String content) {
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
