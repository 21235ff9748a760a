/*
 * Describes one cloud video download: the constructor fixes its source, and url and time are
 * filled in once the play address is fetched. id joins deviceID and eventId, so two tasks for the
 * same device and event share one queue slot.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * 一个云视频下载任务
 * taskType: 1 直接下载mp4文件，其他为m3u8（下载后合并为mp4）
 * status: 0 排队，1 下载中
 */
class DownloadTask(
	val deviceID: String,
	val devicePwd: String,
	val eventId: String?,
	val bucketName: String?,
	val endPoint: String?,
	val date: String?,
	val imageUrl: String?,
	val cloudPlayUrl: String?,
	val timeAlbum: Boolean,
	val gun1CloudPlayUrl: String?,
	val gun2CloudPlayUrl: String?,
	val taskType: Int
) {
	val id: String get() = getVideoId(deviceID, eventId)
	var status = 0
	var progress = 0
	var url: String? = null
	var time: String? = null
	var timeFilePath: String? = null
}
