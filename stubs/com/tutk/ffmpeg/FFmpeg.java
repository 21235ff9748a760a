// A stand-in for the TUTK SDK's FFmpeg decoder (native): the camera stand-in sends blank
// pictures, so a frame "decodes" to a blank YUV picture of the size the decoder was told.
package com.tutk.ffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final int WIDTH = 16;
    private static final int HEIGHT = 16;

    private boolean started;
    private int codecId;
    private int renderType;
    private final List<Object> surfaces = new ArrayList<>();
    private String filter;

    public boolean startDecodeVideo(int codecId) {
        this.codecId = codecId;
        started = true;
        return true;
    }

    public void stopDecodeVideo() {
        started = false;
    }

    public boolean setFilter(String filterCommand, boolean enable) {
        filter = enable ? filterCommand : null;
        return true;
    }

    public void setSurfaceList(Object[] list) {
        surfaces.clear();
        if (list != null) surfaces.addAll(Arrays.asList(list));
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /** Decodes one frame; size gets the picture's width and height. 0 on success. */
    public int decodeOneFrame(byte[] data, int length, int[] size) {
        if (!started || data == null || length <= 0) {
            return -1;
        }
        if (size != null && size.length >= 2) {
            size[0] = WIDTH;
            size[1] = HEIGHT;
        }
        return 0;
    }

    /** The decoded picture as I420 (into y/u/v when given): black. */
    public byte[] renderFrame(byte[] y, byte[] u, byte[] v, int width, int height, boolean returnYuv) {
        int ySize = width * height;
        byte[] yuv = new byte[ySize * 3 / 2];
        Arrays.fill(yuv, ySize, yuv.length, (byte) 128);
        if (y != null) System.arraycopy(yuv, 0, y, 0, Math.min(y.length, ySize));
        if (u != null) Arrays.fill(u, (byte) 128);
        if (v != null) Arrays.fill(v, (byte) 128);
        return yuv;
    }

    /** A picture is "green" when its luma and chroma are all zero. */
    public static boolean nativeIsGreenScreen(byte[] yuv, int width, int height) {
        if (yuv == null) return false;
        int n = Math.min(yuv.length, width * height * 3 / 2);
        for (int i = 0; i < n; i++) {
            if (yuv[i] != 0) return false;
        }
        return n > 0;
    }
}
