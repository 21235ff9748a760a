package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.os.Handler
import android.os.HandlerThread
import com.belvirex.common.util.UiThreadUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 云视频下载队列：在数据线程中记下排队和下载中的任务，回答某视频是否在下载，并把任务结束告诉登记的监听者
 */
object DownloadVideoMonitor {

	interface FinishedListener {
		fun onSuccess(id: String)
		fun onFailure(id: String)
		fun onRemove(id: String?)
	}

	internal class QueuedTask(
		val deviceId: String,
		val devicePwd: String,
		val params: AddTaskParams,
		val cloudPlayUrl: String?,
		val timeAlbum: Boolean,
		val gun1CloudPlayUrl: String?,
		val gun2CloudPlayUrl: String?
	)

	internal val dataHandler: Handler by lazy {
		val thread = HandlerThread("download-data")
		thread.start()
		Handler(thread.looper)
	}

	/** 排队和下载中的任务，键为 deviceId + eventId，只在数据线程中读写 */
	private val tasks = LinkedHashMap<String, QueuedTask>()
	private val finishListeners = CopyOnWriteArrayList<FinishedListener>()

	@JvmStatic
	fun registerFinishListener(listener: FinishedListener) {
		finishListeners.add(listener)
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
		dataHandler.post {
			val downloading = id != null && tasks.containsKey(id)
			UiThreadUtil.runOnUiThread { onResult(downloading) }
		}
	}

	/**
	 * 把一个云视频排进下载队列，同一视频只排一次
	 */
	@JvmStatic
	fun addDownloadTask(
		deviceId: String, devicePwd: String, params: AddTaskParams, cloudPlayUrl: String?,
		timeAlbum: Boolean, gun1CloudPlayUrl: String?, gun2CloudPlayUrl: String?
	) {
		dataHandler.post {
			val id = deviceId + params.eventId
			if (!tasks.containsKey(id)) {
				tasks[id] = QueuedTask(deviceId, devicePwd, params, cloudPlayUrl, timeAlbum, gun1CloudPlayUrl, gun2CloudPlayUrl)
			}
		}
	}
}
