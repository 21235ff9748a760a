/*
 * Counts this process's open file descriptors by listing /proc/<pid>/fd, logs the count and asks
 * for garbage collection when it exceeds 800.
 */
package com.belvirex.qiaoanzhilian

import android.util.Log
import java.io.File

object FdLeakDetector {

    @JvmOverloads
    @JvmStatic
    fun logFdCount(tag: String = "FdLeakDetector") {
        val count = getOpenFdCount()
        Log.d(tag, "Current open FD count = $count")

        if (count > 800) {
            System.gc()
        }
    }

    fun getOpenFdCount(): Int {
        val pid = android.os.Process.myPid()
        val dir = File("/proc/$pid/fd")
        val files = dir.listFiles()
        // listFiles returns null when the directory cannot be read, which gives -1.
        return files?.size ?: -1
    }
}
