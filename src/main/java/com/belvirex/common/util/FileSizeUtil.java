/*
 * Adds up the byte size of a file or, recursively, of every file under a directory, then converts
 * it to the requested unit by dividing by 1024 per step.
 */
package com.belvirex.common.util;

import java.io.File;

/**
 * 文件或目录大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * sizeType：1 B、2 KB、3 MB、4 GB
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // A null or missing path counts as 0 bytes.
        long size = path == null ? 0 : sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1024.0 / 1024.0;
            case SIZETYPE_GB:
                return size / 1024.0 / 1024.0 / 1024.0;
            // SIZETYPE_B and any unknown sizeType return raw bytes as a double.
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null for a directory it cannot read, and that directory then counts as
        // empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += sizeOf(f);
            }
        }
        return total;
    }
}
