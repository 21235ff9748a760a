package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * 在下载数据线程中执行的一件事
 */
abstract class Event : Runnable

/**
 * 云视频在下载队列中的id：设备id接事件id
 */
fun getVideoId(deviceId: String?, eventId: String?): String = (deviceId ?: "") + (eventId ?: "")
