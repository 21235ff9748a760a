/*
 * Answers one pending Flutter call with the outcome of a cloud video download. On success it sends
 * a map with the device, the event, the URL and the local path; on failure it sends -1.
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil
import io.flutter.plugin.common.MethodChannel

/**
 * 时光相册的加密视频下载完后，把解密好的本地文件路径交给Flutter播放；失败回-1。
 */
internal class PlayCloudTimePhotoCallback(
    private val cloudPlayUrl: String,
    private val result: MethodChannel.Result,
    private val deviceId: String,
    private val argument: MixStacksManager.PlayArgument
) : XUtil.CloudVideoDownCallBack {

    override fun downCloudVieoSuccess(filePath: String?) {
        // filePath may be null and is passed through unchanged under "path".
        result.success(mapOf("deviceId" to deviceId, "eventId" to argument.eventId,
            "cloudPlayUrl" to cloudPlayUrl, "path" to filePath))
    }

    override fun downCloudVideoFail() {
        result.success(-1)
    }
}
