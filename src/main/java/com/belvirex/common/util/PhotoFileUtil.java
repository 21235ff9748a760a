package com.belvirex.common.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 相册选择的图片、视频
 */
public class PhotoFileUtil {

    /**
     * content uri 转为可读的文件路径（必要时复制到缓存目录）
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The DATA column's path is used only if that file exists.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // A failed query falls through to the copy below.
            e.printStackTrace();
        }
        // The millisecond timestamp in the name gives each copy its own file; this method does not
        // delete the copies.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream fos = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件大小（MB）
     */
    public static double sizeOf(String path) {
        // A missing file gives 0 because File.length returns 0; 3,145,728 bytes gives 3.0.
        return path == null ? 0 : new File(path).length() / 1024.0 / 1024.0;
    }

    /**
     * 视频时长（毫秒）
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back as a string of milliseconds; a missing key or an unreadable
            // source gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // The retriever is always released, and errors while releasing are ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
