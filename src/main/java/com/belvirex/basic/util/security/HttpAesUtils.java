/*
 * Per-request encryption for the main service. getNonce makes a fresh random nonce. encrypt and
 * decrypt derive the AES-128 key from SHA-256 of the fixed key string plus that nonce, and the IV
 * from MD5 of the nonce, so both sides must use the same nonce. Failures surface as
 * IllegalStateException rather than as a return value.
 */
package com.belvirex.basic.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Remark: 主服务报文加解密。每个请求一个 nonce（请求头 X-Nonce），
 * 密钥 = SHA-256(公钥串 + nonce) 前 16 字节，IV = MD5(nonce)，AES/CBC/PKCS5Padding
 */
public class HttpAesUtils {

    /**
     * 请求头 X-Sec-PublicKey 的值
     */
    private static final String PUBLIC_KEY = "belvirex-main-service";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Returns the same constant as getSsKeyString.
     */
    public static String getPublicKeyStr() {
        return PUBLIC_KEY;
    }

    /**
     * 与 nonce 一起派生 AES 密钥的共享串，交给 Flutter 自行加解密
     */
    public static String getSsKeyString() {
        return PUBLIC_KEY;
    }

    /**
     * 16 位十六进制随机串
     */
    public static String getNonce() {
        // Eight random bytes, each printed as two lowercase hex digits, give 16 characters. A
        // negative byte also prints as two digits, e.g. -1 becomes "ff".
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static Cipher cipher(int mode, String nonce) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest((PUBLIC_KEY + nonce).getBytes(StandardCharsets.UTF_8));
        byte[] iv = MessageDigest.getInstance("MD5").digest(nonce.getBytes(StandardCharsets.UTF_8));
        byte[] k = new byte[16];
        // Only the first 16 of the 32 SHA-256 bytes are kept, giving an AES-128 key. The MD5 IV is
        // already 16 bytes.
        System.arraycopy(key, 0, k, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static byte[] encrypt(String content, String nonce) {
        try {
            return cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Checked crypto exceptions are wrapped, so callers need no throws clause but must
            // expect a runtime exception.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(byte[] content, String nonce) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, nonce).doFinal(content), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
