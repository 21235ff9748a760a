/*
 * Runs as an Event that checks an ID through DownloadNativeData and reports on the UI thread. It
 * reports false for a null or empty ID or for a native result of 1, and true otherwise. The
 * callback is then cleared, so it fires only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

/**
 * 检查视频是否已在列表中
 */
class CheckDownloading internal constructor(
	private val id: String?,
	private var nativeData: DownloadNativeData,
	private var onResult: ((isEnable: Boolean) -> Unit)?
) : Event() {

	override fun run() {
		if (id.isNullOrEmpty()) {
			UiThreadUtil.runOnUiThread {
				onResult?.invoke(false)
				onResult = null
			}
			return
		}
		val result = nativeData.checkEventAllVideoDownload(id)
		UiThreadUtil.runOnUiThread {
			onResult?.invoke(result != 1)
			onResult = null
		}
	}
}
