/*
 * Runs one video download at a time as a singleton Event. run takes the next queued task from
 * DownloadVideoMonitor, stores it in downloadTask and requests its event video URL. The response
 * is observed on the monitor's data-handler looper. startDownload routes a task to JDownload or
 * the gun-ball manager by task type. The finish paths (m3u8ToMp4, postSuccess and postFailure)
 * clear the downloading flag and report to DownloadVideoMonitor. The shared downloading flag
 * blocks new work, and it also acts as a stop signal: stopDownload clears it, and later steps then
 * delete partial files instead of saving them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel
import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.valletor.ffmpeg.FFmpegUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object Download : Event() {
	internal val downloading = AtomicBoolean(false)
	private val downloadManager by lazy { VideoGunBallDownloadManager() }
	internal val downLoadListener by lazy { DownLoadListenerImpl() }
	private val streamDownloadListener by lazy { StreamDownloadListenerImpl() }

	override fun run() {
		// While another download holds the flag, this returns without taking a task.
		if (downloading.get()) {
			return
		}
		val task = DownloadVideoMonitor.takeDownLoadTask()
		if (task == null) {
			downloading.set(false)
			return
		}

		// The flag is set before the URL request, so a run call made while the request is in
		// flight returns at the check above.
		downloading.set(true)
		//开始下载.
		task.status = 1
		downloadTask = task
		UiThreadUtil.runOnUiThread {
			DownloadVideoMonitor.downloadListener?.onStart(task)
		}
		getUrlByEventId(task, RunUrlCallback(task))
	}

	/**
	 * The task being handled. The listeners and the finish paths read it, and only doOnFailure
	 * sets it back to null.
	 */
	internal var downloadTask: DownloadTask? = null

	private fun getUrlByEventId(task: DownloadTask, callback: CloudVideoURLModel.URLCallback) {
		val map = mutableMapOf<String, Any>()
		val header = HeaderHelper.getV2Header(task.deviceID)
		map["header"] = header
		// Missing task fields are sent as empty strings instead of being left out of the map.
		map["event_id"] = task.eventId ?: ""
		map["bucket_name"] = task.bucketName ?: ""
		map["end_point"] = task.endPoint ?: ""
		map["date"] = task.date ?: ""
		// For example, taskType 1 sends "1", and any other type, including 0, sends "0".
		map["query_type"] = if (task.taskType == 1) "1" else "0"

		RetrofitWrapper.getInstance().createMain(CloudApiV2::class.java)
			.getEventVideo(
				MainServiceRequestBody.createEncryptBody(
					HttpAesUtils.getNonce(),
					Gson().toJson(map)
				)
			).subscribeOn(Schedulers.io())//请求在新的线程中执行
			.observeOn(AndroidSchedulers.from(DownloadVideoMonitor.dataHandler.looper))//请求完成后在子线程中执行
			.subscribeWith(object : Observer<EventVideoRsp> {
				// The handle saved in onSubscribe is disposed here. Because it is stored in the
				// object, only the latest request's handle is kept.
				override fun onComplete() {
					disposable?.dispose()
				}

				override fun onError(e: Throwable) {
					callback.onGetURLFailed()
				}

				override fun onSubscribe(d: Disposable) {
					disposable = d
				}

				// A null response reports failure and "0" reports success. E_008_031, compared
				// ignoring case, is passed on by its code. E_000_003 sends the user to login
				// without calling the callback. Any other code is passed on as it is.
				override fun onNext(eventVideoRsp: EventVideoRsp?) {
					if (eventVideoRsp == null) {
						callback.onGetURLFailed()
					} else if ("0" == eventVideoRsp.error_code) {
						callback.onGetURLSuccess(eventVideoRsp)
					} else if ("E_008_031".equals(eventVideoRsp.error_code, true)) {
						callback.onGetURLFailedResult("E_008_031")
					} else if (("E_000_003" == eventVideoRsp.error_code)) {
						DownloadVideoMonitor.toLogin()
					} else {
						callback.onGetURLFailedResult(eventVideoRsp.error_code)
					}
				}
			})
	}

	private var disposable: Disposable? = null


	fun stopDownload() {
		downloading.set(false)
	}


	/**
	 * 合并独立m3u8文件到mp4文件
	 */
	internal fun m3u8ToMp4() {
		val downloadTask = downloadTask ?: return

		val tsFile =
			VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName
		val mp4File = DownloadUtil.getFileName(downloadTask.url, downloadTask.time)

		// If a stop was requested before merging, both the TS file and any MP4 at the target path
		// are deleted.
		if (!downloading.get()) {
			MyFileUtil.deleteFile(mp4File)
			MyFileUtil.deleteFile(tsFile)
			return
		}
		// The "copy" codecs remux the streams into an MP4 container without re-encoding them.
		val cmd = "ffmpeg -i $tsFile -acodec copy -vcodec copy -f mp4 $mp4File"
		FFmpegUtils.getInstance().execffmpeg(cmd, object : FFmpegCallBackImpl() {
			override fun onSuccess() {
				MyFileUtil.deleteFile(tsFile)

				// If the stop came during the merge, the TS file is already deleted, so only the
				// MP4 needs removing.
				if (!downloading.get()) {
					MyFileUtil.deleteFile(mp4File)
					return
				}
				Download.downloadTask?.run {
					progress = 100
					UiThreadUtil.runOnUiThread {
						DownloadVideoMonitor.downloadListener?.onProgress(this)
					}
				}
				// The flag is cleared before the album save and the success report, so a new run
				// call can start the next task.
				downloading.set(false)

				val fileTmp = File(mp4File)
				if (fileTmp.exists()) {//保存在相册
					SaveUtils.saveVideoToAlbum(AppUtil.getApplication(), fileTmp)
				}
				DownloadVideoMonitor.doSingleSuccess(downloadTask)
			}

			override fun onFailure(errorCode: Int) {
				MyFileUtil.deleteFile(mp4File)
				MyFileUtil.deleteFile(tsFile)
				doOnFailure()
			}

		})
	}

	/**
	 * 将下载任务分发到不同类型的下载器
	 */
	internal fun startDownload(downloadTask: DownloadTask) {
		// taskType 1 goes to JDownload with the stream listener. Every other type first becomes
		// downloadTask and then goes to the gun-ball manager.
		if (downloadTask.taskType == 1) {
			JDownload.downloadFile(downloadTask, streamDownloadListener)
		} else {
			this.downloadTask = downloadTask
			downloadManager.startDownload(downloadTask, downLoadListener)
		}
	}

	/**
	 * 在数据线程中处理下载成功
	 */
	internal fun postSuccess() {
		// Listener results are moved onto the data-handler looper, the same one the URL response
		// is observed on.
		DownloadVideoMonitor.dataHandler.post { doSuccess() }
	}

	private fun doSuccess() {
		downloading.set(false)
		downloadTask?.let {
			DownloadVideoMonitor.doSingleSuccess(it)
		}
	}

	internal fun postFailure() {
		DownloadVideoMonitor.dataHandler.post {
			doOnFailure()
		}
	}

	/**
	 * 当前下载的任务失败了
	 */
	internal fun doOnFailure() {
		downloading.set(false)
		downloadTask?.let {
			DownloadVideoMonitor.doSingleFailure(it)
		}
		// Once this is null, listener callbacks that read downloadTask through a safe call skip
		// their work until run sets a new task.
		downloadTask = null
	}
}
