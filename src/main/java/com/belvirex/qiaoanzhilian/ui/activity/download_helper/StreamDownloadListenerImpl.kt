/*
 * Receives progress and completion from the stream downloader and passes them to Download, reading
 * and updating its current downloadTask. Progress goes to the UI-thread listener. On success, an
 * encrypted file is decrypted first, then the video is saved to the album and success is posted to
 * the data-handler thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.DecryptInputStream
import java.io.File

class StreamDownloadListenerImpl : StreamDownloadListener {
	override fun onProgress(progress: Int) {
		Download.downloadTask?.run {
			this.progress = progress
			UiThreadUtil.runOnUiThread {
				DownloadVideoMonitor.downloadListener?.onProgress(this)
			}
		}
	}

	override fun onFailure() {
		Download.postFailure()
	}

	override fun onSuccess() {
		// A cleared downloading flag means the download was stopped, so the finished file is
		// deleted instead of saved.
		if (!Download.downloading.get()) {
			val filePath = Download.downloadTask?.timeFilePath
			if (filePath.isNullOrEmpty()) return
			MyFileUtil.deleteFile(Download.downloadTask?.timeFilePath)
			return
		}
		val file = File(Download.downloadTask?.timeFilePath ?: "")

		// Only URLs containing "_enc.mp4" are decrypted. The key is the MD5 of the device ID, the
		// device password, a fixed label and the URL's time string, joined by "&". The IV is the
		// first 16 characters of that key.
		if (Download.downloadTask?.url?.contains("_enc.mp4") == true) {
			try {
				val decryptInputStream = DecryptInputStream()
				val timeString = XUtil.getTimeString(Download.downloadTask?.url)
				val md5 =
					decryptInputStream.md5(Download.downloadTask?.deviceID + "&" + Download.downloadTask?.devicePwd + "&Exampleco&" + timeString)
				val iv = md5.substring(0, 16)
				decryptInputStream.decryptData(file.absolutePath, md5, iv)
			} catch (e: Exception) {
				// If decryption fails, the task is reported as a failure, and nothing is saved or
				// posted as success.
				Download.postFailure()
				return
			}
		}

		if (file.exists()) {
			SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), file)
		}
		Download.postSuccess()
	}
}
