package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * 一个云视频下载任务的事件参数（取下载地址时用）
 */
data class AddTaskParams(
	val eventId: String?,
	val bucketName: String?,
	val endPoint: String?,
	val date: String?,
	val imageUrl: String?
)
