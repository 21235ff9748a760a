/*
 * Holds queued and running tasks keyed by video id. LinkedHashMap keeps insertion order, so queued
 * tasks start first come, first served.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * 下载队列的数据（排队和下载中的任务，键为视频id），只在数据线程中读写
 */
internal class DownloadNativeData {
	val tasks = LinkedHashMap<String, DownloadTask>()

	/**
	 * 1：该视频已没有待下载的任务；0：还在队列中
	 */
	fun checkEventAllVideoDownload(id: String): Int = if (tasks.containsKey(id)) 0 else 1
}
