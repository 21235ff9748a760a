/*
 * Runs the cloud video download queue. Adds, lookups and completions are posted to the single
 * "download-data" HandlerThread, so they touch the task map one at a time in post order, with no
 * locking. After each add or finish, the Download runnable is posted again. Finish notices go to
 * the registered FinishedListeners on the main thread, while start and progress go to the single
 * downloadListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.belvirex.basic.app.BasicApplication
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.util.UiThreadUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 云视频下载队列：在数据线程中记下排队和下载中的任务，一个接一个交给Download下载，回答某视频是否在下载，
 * 并把任务结束告诉登记的监听者
 */
object DownloadVideoMonitor {

	interface FinishedListener {
		fun onSuccess(id: String)
		fun onFailure(id: String)
		fun onRemove(id: String?)
	}

	/**
	 * 当前任务开始下载和下载进度（主线程）
	 */
	interface DownloadListener {
		fun onStart(task: DownloadTask)
		fun onProgress(task: DownloadTask)
	}

	@JvmStatic
	var downloadListener: DownloadListener? = null

	/**
	 * Created on first access; the thread is started before its looper is read, and this one
	 * thread serializes all queue work.
	 */
	internal val dataHandler: Handler by lazy {
		val thread = HandlerThread("download-data")
		thread.start()
		Handler(thread.looper)
	}

	/** 排队和下载中的任务，只在数据线程中读写 */
	private val nativeData = DownloadNativeData()
	/**
	 * Copy-on-write, so the main-thread notification loops can iterate while listeners register or
	 * unregister.
	 */
	private val finishListeners = CopyOnWriteArrayList<FinishedListener>()

	@JvmStatic
	fun registerFinishListener(listener: FinishedListener) {
		// A duplicate registration is ignored, so each listener is told of an event once.
		if (!finishListeners.contains(listener)) {
			finishListeners.add(listener)
		}
	}

	@JvmStatic
	fun unRegisterFinishListener(listener: FinishedListener) {
		finishListeners.remove(listener)
	}

	/**
	 * 在主线程回答id对应的视频是否在队列中（排队或下载中）
	 */
	@JvmStatic
	fun checkTaskIfDownloading(id: String?, onResult: (Boolean) -> Unit) {
		// Posted behind any adds and finishes already queued, so the answer reflects them.
		dataHandler.post(CheckDownloading(id, nativeData, onResult))
	}

	/**
	 * 把一个云视频排进下载队列，同一视频只排一次
	 */
	@JvmStatic
	fun addDownloadTask(
		deviceId: String, devicePwd: String, params: AddTaskParams, cloudPlayUrl: String?,
		timeAlbum: Boolean, gun1CloudPlayUrl: String?, gun2CloudPlayUrl: String?
	) {
		addTask(
			DownloadTask(
				deviceId, devicePwd, params.eventId, params.bucketName, params.endPoint, params.date,
				params.imageUrl, cloudPlayUrl, timeAlbum, gun1CloudPlayUrl, gun2CloudPlayUrl, 0
			)
		)
	}

	/**
	 * 播放页下载当前云视频；isBackup 为备份视频（直接下载mp4文件）
	 */
	@JvmStatic
	fun addDownloadTask(
		context: Context, deviceId: String, devicePwd: String, data: BackupCsData, cloudPlayUrl: String?,
		timeAlbum: Boolean, gun1CloudPlayUrl: String?, gun2CloudPlayUrl: String?, isBackup: Boolean
	) {
		addTask(
			DownloadTask(
				deviceId, devicePwd, data.source_event_id_list, data.source_bucket_name, data.source_endpoint,
				data.source_date, data.image_url, cloudPlayUrl, timeAlbum, gun1CloudPlayUrl, gun2CloudPlayUrl,
				if (isBackup) 1 else 0
			)
		)
	}

	private fun addTask(task: DownloadTask) {
		dataHandler.post {
			// A task whose id is already queued or running is dropped, but Download is still
			// posted.
			if (!nativeData.tasks.containsKey(task.id)) {
				nativeData.tasks[task.id] = task
			}
			// Posted rather than run inline, so it runs after the work already waiting on the data
			// thread.
			dataHandler.post(Download)
		}
	}

	/**
	 * 取出下一个排队的任务（数据线程）
	 */
	internal fun takeDownLoadTask(): DownloadTask? = nativeData.tasks.values.firstOrNull { it.status == 0 }

	internal fun doSingleSuccess(task: DownloadTask) {
		finish(task) { it.onSuccess(task.id) }
	}

	internal fun doSingleFailure(task: DownloadTask) {
		finish(task) { it.onFailure(task.id) }
	}

	private fun finish(task: DownloadTask, notify: (FinishedListener) -> Unit) {
		// The task is removed before listeners hear of it, so a check posted after the notice
		// reports it gone; Download is then posted to move to the next task.
		dataHandler.post {
			nativeData.tasks.remove(task.id)
			UiThreadUtil.runOnUiThread { finishListeners.forEach(notify) }
			dataHandler.post(Download)
		}
	}

	/**
	 * token失效：停下下载，清空队列（各任务报失败），交给应用跳转登录（数据线程）
	 */
	internal fun toLogin() {
		Download.stopDownload()
		Download.downloadTask = null
		// Ids are copied before the map is cleared, so the main-thread loop can report every
		// queued or running task as failed before onTokenIllegal.
		val ids = nativeData.tasks.keys.toList()
		nativeData.tasks.clear()
		UiThreadUtil.runOnUiThread {
			ids.forEach { id -> finishListeners.forEach { it.onFailure(id) } }
			BasicApplication.getAppContext().onTokenIllegal()
		}
	}
}
