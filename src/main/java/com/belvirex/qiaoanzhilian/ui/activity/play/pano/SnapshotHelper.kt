/*
 * Makes file paths for snapshots, rescales or recompresses snapshot JPEGs in place, and registers
 * finished images and videos with the media store. Each resize or recompress variant rewrites the
 * file at path and then calls handleMsgSnapshotPic, which adds the file to the gallery and shows
 * the saved toast. asyncSaveBitmap runs a full-quality save on one shared background thread and
 * reports the result on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * 截图和录屏文件：生成截图路径（主画面、枪机 1、枪机 2），把图片或视频加入相册，按设备支持的像素
 * 重新缩放截图，异步保存位图。
 */
object SnapshotHelper {
    // 300 万像素和 500 万像素截图的尺寸
    private const val WIDTH_3M = 2304
    private const val HEIGHT_3M = 1296
    private const val WIDTH_5M = 2880
    private const val HEIGHT_5M = 1620

    /**
     * A single worker thread, so async saves run one at a time in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun snapshotDir(): File {
        val dir = File(PathConfig.CAPTURE)
        // Created on demand, so the path getters can be called before anything has been saved.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun newPath(suffix: String): String =
        File(snapshotDir(), "IMG_${System.currentTimeMillis()}$suffix.jpg").absolutePath

    @JvmStatic
    fun getSnapshotPath(): String = newPath("")

    @JvmStatic
    fun getGunSnapshotPath(): String = newPath("_gun")

    @JvmStatic
    fun getGun2SnapshotPath(): String = newPath("_gun2")

    /**
     * 截图加入相册并提示已保存
     */
    @JvmStatic
    fun handleMsgSnapshotPic(activity: Activity, file: File) {
        // A missing file skips both the gallery entry and the toast.
        if (!file.exists()) return
        insertMedia(activity, file, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        ToastUtil.showToast(activity.getString(R.string.tips_snapshot_ok))
    }

    /**
     * 录屏视频加入相册
     */
    @JvmStatic
    fun handleMsgSnapshotMp4(activity: Activity, file: File) {
        if (!file.exists()) return
        insertMedia(activity, file, "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    }

    private fun insertMedia(activity: Activity, file: File, mime: String, uri: android.net.Uri) {
        // Android 10 and later refuse the file path (_data): the bytes are copied into the new entry
        val scoped = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            // On older versions the new entry points at the existing file, so nothing is copied.
            if (!scoped) put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }
        try {
            val item = activity.contentResolver.insert(uri, values)
            if (scoped && item != null) {
                // openOutputStream may return null, and the entry then stays empty; use closes
                // both streams.
                activity.contentResolver.openOutputStream(item)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 300 万像素截图 */
    @JvmStatic
    fun modifyPictureResolution(activity: Activity, path: String) {
        // The result of resize is ignored: a file that cannot be decoded is left as it is and
        // still added to the gallery.
        resize(path, WIDTH_3M, HEIGHT_3M, 100)
        handleMsgSnapshotPic(activity, File(path))
    }

    /** 500 万像素截图 */
    @JvmStatic
    fun modify5millonPictureResolution(activity: Activity, path: String) {
        resize(path, WIDTH_5M, HEIGHT_5M, 100)
        handleMsgSnapshotPic(activity, File(path))
    }

    /**
     * 300 万像素、质量 60 的截图（type 1 为 P2P 直播，2 为其他来源；直播和回放处理相同）
     */
    @JvmStatic
    fun modifyPictureResolution60(activity: Activity, path: String, type: Int, isPlayback: Boolean) {
        // Same 2304x1296 target as modifyPictureResolution, but at JPEG quality 60 instead of 100.
        resize(path, WIDTH_3M, HEIGHT_3M, 60)
        handleMsgSnapshotPic(activity, File(path))
    }

    @JvmStatic
    fun modify5millonPictureResolution60(activity: Activity, path: String, type: Int, isPlayback: Boolean) {
        resize(path, WIDTH_5M, HEIGHT_5M, 60)
        handleMsgSnapshotPic(activity, File(path))
    }

    /** 原尺寸、质量 60 的截图 */
    @JvmStatic
    fun originalImageCapture60(activity: Activity, path: String, type: Int, isPlayback: Boolean) {
        // Recompresses at quality 60 without scaling; if decoding fails, the file is passed on
        // unchanged.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap != null) {
            save(bitmap, path, 60)
            bitmap.recycle()
        }
        handleMsgSnapshotPic(activity, File(path))
    }

    /**
     * 缩放到指定尺寸后覆盖原文件；读不出图片时不改动
     */
    @JvmStatic
    fun resize(path: String, width: Int, height: Int, quality: Int): Boolean {
        val source = BitmapFactory.decodeFile(path) ?: return false
        // The target size is exact, not fitted to the aspect ratio: a 1600x1200 source comes out
        // 2304x1296. createScaledBitmap can return the source itself when the sizes already match,
        // hence the identity check before recycling.
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)
        val ok = save(scaled, path, quality)
        if (scaled != source) scaled.recycle()
        source.recycle()
        return ok
    }

    /**
     * Writing to the same path that was just decoded works because the whole bitmap is already in
     * memory.
     */
    private fun save(bitmap: Bitmap, path: String, quality: Int): Boolean {
        return try {
            File(path).parentFile?.mkdirs()
            // The boolean that compress returns is dropped; true here only means no exception was
            // thrown.
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 后台线程保存位图，结果在主线程回调
     */
    @JvmStatic
    fun asyncSaveBitmap(bitmap: Bitmap, path: String, callback: (Boolean) -> Unit) {
        executor.execute {
            // The bitmap is read on the worker thread, so the caller must not recycle or change it
            // before the callback runs.
            val ok = save(bitmap, path, 100)
            mainHandler.post { callback(ok) }
        }
    }

    /**
     * 门锁的 500 万像素截图：保持画面的横竖方向（门锁画面多为竖屏）
     */
    @JvmStatic
    fun modify5millonPictureResolution(activity: Activity, path: String, deviceInfo: NewDeviceInfo?) {
        // inJustDecodeBounds reads only the size and allocates no pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // Portrait input gets the swapped 1620x2880 target. Equal sizes, including those left by
        // an unreadable file, take the landscape branch, where resize then does nothing for an
        // unreadable one.
        if (options.outHeight > options.outWidth) {
            resize(path, HEIGHT_5M, WIDTH_5M, 100)
        } else {
            resize(path, WIDTH_5M, HEIGHT_5M, 100)
        }
        handleMsgSnapshotPic(activity, File(path))
    }
}
