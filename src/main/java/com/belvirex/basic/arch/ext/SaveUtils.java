/*
 * Copies a video file into MediaStore's external video collection: after checking its inputs it
 * inserts an entry named after the file with type video/mp4, then streams the file into that entry
 * in 8 KB chunks. Checked failures return false, and exceptions during the copy are printed and
 * return false.
 */
package com.belvirex.basic.arch.ext;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a downloaded video into the system album.
 */
public class SaveUtils {

    public static boolean saveVideoToAlbum(Context context, File file) {
        // A null argument or a missing file fails here, before any MediaStore entry is made.
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Outside the try block, so an exception from insert reaches the caller.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of file, so every byte is copied; an empty file copies
            // nothing and still returns true.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
