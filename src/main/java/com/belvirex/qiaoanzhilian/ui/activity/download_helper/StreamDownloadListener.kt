/*
 * Receives the percentage progress and the failure or success of a file download.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * 文件下载的进度（百分比）和结果
 */
interface StreamDownloadListener {
	fun onProgress(progress: Int)

	fun onFailure()

	fun onSuccess()
}
