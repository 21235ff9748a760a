/*
 * Decrypts a file in place with AES in CBC mode and PKCS5 padding. It reads the whole file through
 * MyFileUtil.path2ByteArray and writes the plaintext back over the same path. Any failure returns
 * false instead of throwing, including a missing file, a bad key length or bad padding.
 */
package com.belvirex.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密图片（_enc）解密：AES/CBC/PKCS5Padding，解密结果覆盖原文件
 */
public class DecryptUtil {

    public String md5(String s) {
        return CommonUtil.md5(s);
    }

    /**
     * iv 取前 16 字节，key 为 16 字节密钥
     */
    public boolean decryptData(String path, String iv, String key) {
        try {
            byte[] data = MyFileUtil.path2ByteArray(path);
            if (data == null) {
                return false;
            }
            // The IV is always 16 bytes. The UTF-8 bytes of iv are copied in up to 16, and a
            // shorter string leaves the remaining bytes zero.
            byte[] ivBytes = new byte[16];
            byte[] src = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(src, 0, ivBytes, 0, Math.min(16, src.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 bytes are used as they are, so their count must be a valid AES key
            // size (16, 24 or 32). Otherwise init throws and the method returns false.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(ivBytes));
            // Decryption finishes before the file is opened for writing, so a failed decryption
            // leaves the original file untouched.
            byte[] plain = cipher.doFinal(data);
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                out.write(plain);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
