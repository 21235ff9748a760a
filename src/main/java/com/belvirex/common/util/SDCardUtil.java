/*
 * Reports whether primary external storage is mounted with write access.
 */
package com.belvirex.common.util;

import android.os.Environment;

/**
 * 手机存储
 */
public class SDCardUtil {

    /**
     * 外部存储已挂载且可写
     */
    public static boolean isSDCardValid() {
        // A read-only mount does not count.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
