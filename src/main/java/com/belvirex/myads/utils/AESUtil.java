/*
 * AES-encrypts a string with a key stretched or trimmed to 16 characters and returns the result as
 * Base64. On empty keys or any exception it returns null.
 */
package com.belvirex.myads.utils;

import android.text.TextUtils;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String TAG = "AESUtil";
    /**
     * aes加密
     * @param strIn
     * @param strKey
     * @return 加密后的Base64字符串，失败时返回null
     */
    public static String aesEncrypt(String strIn, String strKey) {
        try {
            if(TextUtils.isEmpty(strKey)) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            String copyKey;
            // Keys of 16 or more characters keep their last 16. For example, "0123456789abcdefXY"
            // (18 characters) becomes "23456789abcdefXY".
            if (strKey.length() >= 16) {
                copyKey = strKey.substring(strKey.length() - 16, strKey.length());
            } else {
                copyKey = strKey;
                // 如果key不足16位，那么就补全16位
                while (copyKey.length() < 16) {
                    // Shorter keys are padded with "A" one character at a time; "abc" becomes
                    // "abc" followed by 13 "A"s.
                    copyKey = complement(copyKey);
                }
            }
            KeyGenerator kGen = KeyGenerator.getInstance("AES");
            kGen.init(128);
            // The key bytes come from the platform default charset, so 16 characters give a
            // 16-byte, 128-bit key only when each character encodes to one byte.
            SecretKeySpec key = new SecretKeySpec(copyKey.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE,key);
            // The plaintext is always encoded as UTF-8 before encryption.
            byte[] conbyte=strIn.getBytes("utf-8");
            return Base64Utils.encode(cipher.doFinal(conbyte));


        } catch (Exception e) {
            Log.e(TAG,"加密失败");
            return null;
        }

    }

    /**
     * Adds exactly one "A"; the loop above calls it until the length reaches 16.
     */
    public static String complement(String strKey) {
        return strKey + "A";
    }

}
