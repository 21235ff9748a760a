/*
 * Stores media: saveBitmap compresses a Bitmap to a JPEG file at the given path, creating missing
 * parent folders, and saveVideoToAlbum adds a MediaStore video entry under Movies and streams the
 * file into it. Exceptions inside their try blocks are printed and turned into false.
 */
package com.belvirex.androidmysdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves snapshots and recordings: a picture as JPEG at its path, a recording into the album.
 */
public class FileUtils {

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        File dir = file.getParentFile();
        // The mkdirs result is not checked; if the folder can't be made, opening the stream throws
        // and the method returns false.
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 whatever the path's extension; the return value is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies the recording into the phone's Movies album. */
    public static boolean saveVideoToAlbum(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH is a MediaStore column from Android 10 (API 29); it places the entry in
        // the Movies folder.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        try {
            android.net.Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // A null Uri means the resolver did not create the entry, so nothing is copied.
            if (uri == null) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) return false;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            // Reached only once the whole file has been copied; an empty file copies no bytes and
            // still returns true.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
