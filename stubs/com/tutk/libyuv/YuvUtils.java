// A small replacement for the TUTK SDK's libyuv binding: NV21 to YV12 in Java.
package com.tutk.libyuv;

public class YuvUtils {
    /** Converts one NV21 picture (srcLen bytes) into dst from dstOffset; flip is not supported. */
    public static int nativeNV21ToYv12(byte[] src, int srcLen, int width, int height, byte[] dst, int dstOffset, boolean flip) {
        int ySize = width * height;
        if (srcLen < ySize * 3 / 2 || dst.length - dstOffset < ySize * 3 / 2) {
            return -1;
        }
        System.arraycopy(src, 0, dst, dstOffset, ySize);
        int q = ySize / 4;
        for (int i = 0; i < q; i++) {
            dst[dstOffset + ySize + i] = src[ySize + 2 * i];          // V
            dst[dstOffset + ySize + q + i] = src[ySize + 2 * i + 1];  // U
        }
        return 0;
    }
}
