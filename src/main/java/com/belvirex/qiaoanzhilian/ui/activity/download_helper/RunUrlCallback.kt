/*
 * Handles the play-address lookup for one task. A non-empty play_url is stored on the task with
 * the time parsed from it, and the download starts; a missing address or either failure callback
 * ends the task through Download.doOnFailure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel

/**
 * 取到下载地址后开始下载，取不到则任务失败
 */
internal class RunUrlCallback(private val task: DownloadTask) : CloudVideoURLModel.URLCallback {

	override fun onGetURLSuccess(eventVideoRsp: EventVideoRsp) {
		val url = eventVideoRsp.index_info?.play_url
		if (url.isNullOrEmpty()) {
			Download.doOnFailure()
			return
		}
		task.url = url
		task.time = XUtil.getTimeString(url)
		Download.startDownload(task)
	}

	override fun onGetURLFailed() {
		Download.doOnFailure()
	}

	override fun onGetURLFailedResult(result: String?) {
		Download.doOnFailure()
	}
}
