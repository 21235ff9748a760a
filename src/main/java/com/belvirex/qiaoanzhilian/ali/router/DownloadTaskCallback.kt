/*
 * Implements (Boolean) -> Unit, so it can be passed to code that expects a plain function. It
 * holds the Flutter result until the download state is known.
 */
package com.belvirex.qiaoanzhilian.ali.router

import io.flutter.plugin.common.MethodChannel

/**
 * Flutter下载云视频：同一个视频正在下载时回1，否则排进下载队列（由downloadCloudVideo回复）。
 */
internal class DownloadTaskCallback(
    private val argument: MixStacksManager.DownloadArgument,
    private val result: MethodChannel.Result
) : (Boolean) -> Unit {

    override fun invoke(downloading: Boolean) {
        if (downloading) {
            result.success(1)
        } else {
            MixStacksManager.downloadCloudVideo(argument, result)
        }
    }
}
