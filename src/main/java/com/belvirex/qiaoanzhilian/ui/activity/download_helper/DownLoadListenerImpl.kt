/*
 * Passes the m3u8 downloader's callbacks to the current Download task. Progress is capped and
 * forwarded on the main thread, success queues the mp4 merge on the data thread, and failure ends
 * the task as failed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager

/**
 * m3u8 下载的结果：成功后合并为mp4，失败则任务失败
 */
internal class DownLoadListenerImpl : VideoGunBallDownloadManager.VideoDownloadManagerCallback {

	override fun onProgress(progress: Int) {
		Download.downloadTask?.run {
			// 合并mp4算最后一步，下载部分最多到99
			this.progress = progress.coerceAtMost(99)
			UiThreadUtil.runOnUiThread {
				DownloadVideoMonitor.downloadListener?.onProgress(this)
			}
		}
	}

	override fun onSuccess() {
		DownloadVideoMonitor.dataHandler.post { Download.m3u8ToMp4() }
	}

	override fun onFail() {
		Download.postFailure()
	}
}
