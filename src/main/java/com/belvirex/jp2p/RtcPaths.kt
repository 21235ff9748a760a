package com.belvirex.jp2p

import android.content.Context
import java.io.File

/**
 * Folder of the RTC library's logs (and its CA file when none is given): rtc_log in the app's
 * external files, or in its own files when there is no external storage.
 */
fun getDefaultLogPath(context: Context): String {
    val base = context.getExternalFilesDir(null) ?: context.filesDir
    val dir = File(base, "rtc_log")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir.absolutePath
}
