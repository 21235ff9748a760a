/*
 * Loads and saves device snapshot images and reports them to a HeadPathListener. getItemBg picks
 * the most recently modified file in a folder and passes its path, then a down-sampled Bitmap,
 * through the listener in that order. The five-argument overload wraps the listener so the bitmap
 * can be held back. Callbacks run synchronously on the calling thread, file decoding included, and
 * the caller owns any Bitmap it receives.
 */
package com.belvirex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设备截图（列表头像、背景）读写
 */
public class MyBitmapUtil {

    /**
     * getHeadPath is always called before getHeadBitmap.
     */
    public interface HeadPathListener {
        void getHeadPath(String path);

        /**
         * 背景图本身（按请求尺寸采样），没有截图时为 null
         */
        default void getHeadBitmap(Bitmap bitmap) {
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 按目标尺寸采样读取图片，文件不存在时返回 null
     */
    public static Bitmap loadBitmapByPath(String path, int width, int height) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while the next halving would still cover both targets. A
        // 4000×3000 file for 800×600 goes to 2 (2000×1500) and then 4 (1000×750), and stops
        // because 500×375 is too small. A width or height of zero or less keeps full size.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Null if the file cannot be decoded as an image.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存为 PNG 到 dirPath/name
     */
    public static boolean savePhoto(Bitmap bitmap, String dirPath, String name) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(dirPath);
        // Creates missing parent folders, and fails only if that creation fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value has no effect. An existing file with the same
            // name is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设备主截图路径，没有截图时回调空串
     */
    public static void getHeadPath(String deviceId, HeadPathListener listener) {
        String path = PathConfig.getMainSnapshotPath(deviceId);
        // The listener gets an empty string, never null, when there is no snapshot.
        listener.getHeadPath(path != null && new File(path).exists() ? path : "");
    }

    /**
     * 目录下最新的一张图作为背景，没有时回调空串
     */
    public static void getItemBg(String dirPath, int width, int height, HeadPathListener listener) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                // Only regular files count; among equal timestamps the first one listed is kept.
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        listener.getHeadPath(newest == null ? "" : newest.getAbsolutePath());
        // The bitmap is decoded synchronously, after the path callback has returned.
        listener.getHeadBitmap(newest == null ? null : loadBitmapByPath(newest.getAbsolutePath(), width, height));
    }

    /**
     * onlyPath 为 true 时只回调路径（调用方自己加载图片），否则路径和图片都回调
     */
    public static void getItemBg(String dirPath, int width, int height, boolean onlyPath, HeadPathListener listener) {
        getItemBg(dirPath, width, height, new HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                listener.getHeadPath(path);
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                // With onlyPath true, the bitmap is still decoded by the inner call but not passed
                // on.
                if (!onlyPath) {
                    listener.getHeadBitmap(bitmap);
                }
            }
        });
    }
}
