/*
 * Computes a CRC32 over a whole file, read in 8 KB chunks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * 门锁固件文件的工具
 */
public class FileUtil {

    /**
     * 文件内容的 CRC32 校验值，读取失败返回 0
     */
    public static long crc32(String filePath) {
        CRC32 crc32 = new CRC32();
        try (InputStream in = new FileInputStream(filePath)) {
            // The buffer size only affects speed; the checksum is the same for any chunking.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                crc32.update(buffer, 0, len);
            }
        } catch (IOException e) {
            // A missing file also ends here, since FileNotFoundException is an IOException. Note
            // that 0 is also the real CRC32 of an empty file.
            return 0;
        }
        return crc32.getValue();
    }
}
