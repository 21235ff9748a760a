/*
 * Rotates each bitmap Glide loads by a fixed angle and keys Glide's caches on that angle.
 * transform runs the whole source through a rotation matrix, while updateDiskCacheKey, equals and
 * hashCode all derive from the one degree value, so two instances with the same angle share cached
 * results.
 */
package com.belvirex.lib_common_ui.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rotates the picture by the given degrees.
 */
public class RotateTransformation extends BitmapTransformation {

    private final float mDegrees;

    public RotateTransformation(float degrees) {
        mDegrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegrees);
        // The filter flag smooths the rotated pixels. The requested outWidth and outHeight are
        // ignored, so at 90 degrees a 100x50 source comes back as 50x100.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The prefix plus the angle, for example "rotate90.0", keeps this key apart from other
        // transformations' keys.
        messageDigest.update(("rotate" + mDegrees).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).mDegrees == mDegrees;
    }

    @Override
    public int hashCode() {
        return Float.valueOf(mDegrees).hashCode();
    }
}
