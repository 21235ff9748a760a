/*
 * Holds the playback details for one event. When the encryption check reports back, it builds one
 * map and sends it through MixStacksManager.sendEvent2Flutter, so nothing is answered through a
 * MethodChannel result here.
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U84FlutterUtils
import io.flutter.plugin.common.MethodChannel

/**
 * 云视频是否加密查完后，把播放地址、是否加密和解密用的设备密码发给Flutter（type "play_enc_cloud"）。
 * play_enc_cloud的调用已先回复0，所以结果走事件通道，不再用result回复。
 */
internal class PlayCloudVideoDesCallback(
    @Suppress("UNUSED_PARAMETER") result: MethodChannel.Result,
    private val deviceId: String,
    private val password: String,
    private val cloudPlayUrl: String,
    private val gun1CloudPlayUrl: String?,
    private val gun2CloudPlayUrl: String?,
    private val argument: MixStacksManager.PlayArgument
) : M3U84FlutterUtils.EncryptCallback {

    override fun onResult(encrypt: Boolean) {
        val params = mutableMapOf<String, Any?>()
        params["type"] = "play_enc_cloud"
        params["deviceId"] = deviceId
        params["eventId"] = argument.eventId
        params["cloudPlayUrl"] = cloudPlayUrl
        // The two gun URLs may be null. They are still put in the map, so Flutter receives the
        // keys with null values.
        params["gun1CloudPlayUrl"] = gun1CloudPlayUrl
        params["gun2CloudPlayUrl"] = gun2CloudPlayUrl
        params["encrypt"] = encrypt
        // 只有加密的视频才需要密码
        params["devicePwd"] = if (encrypt) password else null
        MixStacksManager.sendEvent2Flutter(params)
    }
}
