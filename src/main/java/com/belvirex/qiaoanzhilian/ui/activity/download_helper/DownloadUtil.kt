/*
 * Builds the local mp4 path for a downloaded video and streams an HTTP response body into a file
 * while reporting percentage progress.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.config.PathConfig
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * 下载文件的路径和写盘
 */
object DownloadUtil {

	/**
	 * 下载视频存放的mp4路径，由地址和时间得出
	 */
	@JvmStatic
	fun getFileName(url: String?, time: String?): String {
		var name = url ?: ""
		if (name.contains("?")) name = name.substring(0, name.indexOf("?"))
		name = name.substring(name.lastIndexOf('/') + 1).replace("%", "")
		if (name.contains(".")) name = name.substring(0, name.lastIndexOf('.'))
		return PathConfig.PATH_RECORD + name + "_" + (time ?: "") + ".mp4"
	}

	/**
	 * 把响应写到path，边写边报进度（百分比，长度未知时不报），写完返回true
	 */
	@JvmStatic
	fun writeResponseBodyToDisk(body: ResponseBody, path: String, onProgress: (Int?) -> Unit): Boolean {
		return try {
			val file = File(path)
			file.parentFile?.mkdirs()
			val total = body.contentLength()
			var written = 0L
			var lastPercent = -1
			body.byteStream().use { input ->
				FileOutputStream(file).use { output ->
					val buffer = ByteArray(8192)
					while (true) {
						val read = input.read(buffer)
						if (read == -1) break
						output.write(buffer, 0, read)
						written += read
						// When the length is unknown (contentLength not above 0), no progress is
						// reported. Otherwise each whole percent is reported once; for example,
						// 8192 of 100000 bytes gives 8.
						if (total > 0) {
							val percent = (written * 100 / total).toInt()
							if (percent != lastPercent) {
								lastPercent = percent
								onProgress(percent)
							}
						}
					}
					output.flush()
				}
			}
			true
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}
}
