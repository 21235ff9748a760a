/*
 * Provides AES helpers. getKey derives a 16-character key string from a package name and a user
 * name via CommonUtil.md5, and key16 turns any key string into exactly 16 bytes. aesEncrypt and
 * decryptCBC build their ciphers from those bytes. Both cipher methods exchange Base64 text
 * without line breaks and return an empty string instead of throwing.
 */
package com.belvirex.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES：登录密码的密钥、CBC 解密（日志配置）、ECB 加密（上报 id）
 */
public class AESUtil {

    /**
     * 由包名和账号得到 16 位密钥
     */
    public static String getKey(String pkgName, String userName) {
        // md5 returns 32 lowercase hex characters, and the first 16 are kept as the key string.
        return CommonUtil.md5(pkgName + userName).substring(0, 16);
    }

    /**
     * Truncates or zero-pads the UTF-8 bytes of key to 16, giving an AES-128 key. A 20-byte key
     * keeps its first 16 bytes, and "abc" yields 3 bytes followed by 13 zero bytes. A key from
     * getKey is 16 ASCII hex characters, so it fits exactly.
     */
    private static byte[] key16(String key) {
        byte[] k = new byte[16];
        byte[] src = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, k, 0, Math.min(16, src.length));
        return k;
    }

    /**
     * AES/ECB/PKCS5Padding，结果 Base64；失败返回空串
     */
    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16(key), "AES"));
            // NO_WRAP keeps the Base64 output on one line, matching the NO_WRAP decoding in
            // decryptCBC.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * AES/CBC/PKCS5Padding 解密 Base64 密文，密钥与 IV 都取自 key；失败返回空串
     */
    public static String decryptCBC(String content, String key) {
        try {
            byte[] k = key16(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            // An empty return covers both an empty plaintext and any failure, such as bad Base64,
            // a wrong key or bad padding, so callers cannot tell them apart.
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
